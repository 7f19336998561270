/*
 * Writes and reads arrays of FontPackSettings in a pruned form. writeArray first scans every
 * object to find the fields that hold a non-default value in at least one of them. It writes that
 * list of field hashes as a header, then each object's values for just those fields in header
 * order. When all 35 fields survive, the header is the one-element marker {0} and values follow
 * the fixed table order instead. readArray reads the header once, fills a new FontPackSettings per
 * slot by the same rule, and no state besides the constant tables is shared between calls.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.FontPackSettings;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

public class FontPackSettingsArrayDataSerializer_1 implements IArrayDataSerializer
{
	/**
	 * Header written when no field was dropped; readArray treats a header of length 1 holding 0 as
	 * this marker, and no entry in fieldNameHashes is 0, so it cannot be mistaken for a real
	 * one-field list.
	 */
	public static final int[] allFieldsMarker=new int[]{0};
	/**
	 * Names the 35 fields in the same order as fieldNameHashes and as the fixed read and write
	 * sequences in both methods.
	 */
	public static final String[] fieldNames=new String[]{"actorNames","atlasHeight","atlasWidth",
		"backgroundCPU","bold","charSetName","characters","effectScale","effectSpread","font",
		"fontFixes","fontResourceFilesSize","fontSize","fontTTFResourceFilesSize","gamma",
		"glypsInFile","italic","lineHeight","maxCharacterHeight","maxCharacterWidth","mergeFontInfo",
		"mono","needGenerate","outputName","outputNameHashed","packCoef","padAdvanceX","padAdvanceY",
		"padBottom","padLeft","padRight","padTop","pages","textureUsedArea","useBitmapFont"};
    /**
     * Each hash is a case label in all three switches and selects one field; the order here sets
     * the header order, and so the per-object value order, whenever some fields are dropped.
     */
    public static final int[] fieldNameHashes=new int[]{-1356321197,1227484562,1716131835,-1893631590,
		3029637,469852631,1245424234,1649652281,-387881372,3148879,-1563278220,-1785757157,365601008,
		65885267,98120615,-1006001064,-1178781136,-515807685,791516076,-930330975,-958106123,3357411,
		-939062229,-1274044628,-1013433223,749981638,2006923721,2006923722,1529101470,-807058630,
		756647241,-995857470,106426308,1698363429,1137436421};
	/**
	 * Shared instance; safe to reuse because the methods only read the static tables and keep
	 * their working data in locals.
	 */
	public static final FontPackSettingsArrayDataSerializer_1 INSTANCE
		=new FontPackSettingsArrayDataSerializer_1();
    @Override
    public Object[] readArray(Class clazz,SerializeDataInput in,int size)
	{
		// The cast needs ArrayUtils.createArray to return a FontPackSettings[] for the given
		// clazz; each slot is then filled with a fresh object below.
		FontPackSettings[] objArray=(FontPackSettings[])ArrayUtils.createArray(clazz,size);
		try
		{
			// The header is read once, before any object, and applies to every element of the
			// array, matching the single header writeArray emits for the whole list.
			int[] FieldHashes=(int[])SerializeHelper.readObject(in);
			for(int t=0;t<size;t++)
			{
				// Fields absent from the header are not read and keep whatever the
				// FontPackSettings constructor gives them, which is how dropped default values
				// come back.
				FontPackSettings obj=(FontPackSettings)(objArray[t]=
					new FontPackSettings());
				//allFields
				if(FieldHashes!=null && FieldHashes.length == 1 && FieldHashes[0] == 0)
				{
					// Fixed order that must stay identical to the all-fields write sequence in
					// writeArray; each field's read call pairs with its write call, such as
					// readVarInt(true) with writeVarInt(...,true) and readLong with writeLong.
					obj.actorNames=in.readString();
					obj.atlasHeight=in.readVarInt(true);
					obj.atlasWidth=in.readVarInt(true);
					obj.backgroundCPU=in.readBoolean();
					obj.bold=in.readBoolean();
					obj.charSetName=in.readString();
					obj.characters=in.readVarInt(true);
					obj.effectScale=in.readVarInt(true);
					obj.effectSpread=in.readFloat();
					obj.font=in.readString();
					obj.fontFixes=in.readString();
					obj.fontResourceFilesSize=in.readLong();
					obj.fontSize=in.readVarInt(true);
					obj.fontTTFResourceFilesSize=in.readLong();
					obj.gamma=in.readFloat();
					obj.glypsInFile=in.readVarInt(true);
					obj.italic=in.readBoolean();
					obj.lineHeight=in.readVarInt(true);
					obj.maxCharacterHeight=in.readVarInt(true);
					obj.maxCharacterWidth=in.readVarInt(true);
					obj.mergeFontInfo=in.readString();
					obj.mono=in.readBoolean();
					obj.needGenerate=in.readBoolean();
					obj.outputName=in.readString();
					obj.outputNameHashed=in.readString();
					obj.packCoef=in.readVarInt(true);
					obj.padAdvanceX=in.readVarInt(true);
					obj.padAdvanceY=in.readVarInt(true);
					obj.padBottom=in.readVarInt(true);
					obj.padLeft=in.readVarInt(true);
					obj.padRight=in.readVarInt(true);
					obj.padTop=in.readVarInt(true);
					obj.pages=in.readVarInt(true);
					obj.textureUsedArea=in.readString();
					obj.useBitmapFont=in.readBoolean();
				}else
				{
					// Values are read in header order, which is the order writeArray looped over
					// c_fieldNameHashes for each object. For a header [3148879, 365601008,
					// 106426308] each object reads a string into font, then varints into fontSize
					// and pages. An empty header, left when every field was dropped, reads
					// nothing, so every object stays as constructed.
					for(int hash:FieldHashes)
					{
						switch(hash)
						{
							case -1356321197:
								obj.actorNames=in.readString();
								break;
							case 1227484562:
								obj.atlasHeight=in.readVarInt(true);
								break;
							case 1716131835:
								obj.atlasWidth=in.readVarInt(true);
								break;
							case -1893631590:
								obj.backgroundCPU=in.readBoolean();
								break;
							case 3029637:
								obj.bold=in.readBoolean();
								break;
							case 469852631:
								obj.charSetName=in.readString();
								break;
							case 1245424234:
								obj.characters=in.readVarInt(true);
								break;
							case 1649652281:
								obj.effectScale=in.readVarInt(true);
								break;
							case -387881372:
								obj.effectSpread=in.readFloat();
								break;
							case 3148879:
								obj.font=in.readString();
								break;
							case -1563278220:
								obj.fontFixes=in.readString();
								break;
							case -1785757157:
								obj.fontResourceFilesSize=in.readLong();
								break;
							case 365601008:
								obj.fontSize=in.readVarInt(true);
								break;
							case 65885267:
								obj.fontTTFResourceFilesSize=in.readLong();
								break;
							case 98120615:
								obj.gamma=in.readFloat();
								break;
							case -1006001064:
								obj.glypsInFile=in.readVarInt(true);
								break;
							case -1178781136:
								obj.italic=in.readBoolean();
								break;
							case -515807685:
								obj.lineHeight=in.readVarInt(true);
								break;
							case 791516076:
								obj.maxCharacterHeight=in.readVarInt(true);
								break;
							case -930330975:
								obj.maxCharacterWidth=in.readVarInt(true);
								break;
							case -958106123:
								obj.mergeFontInfo=in.readString();
								break;
							case 3357411:
								obj.mono=in.readBoolean();
								break;
							case -939062229:
								obj.needGenerate=in.readBoolean();
								break;
							case -1274044628:
								obj.outputName=in.readString();
								break;
							case -1013433223:
								obj.outputNameHashed=in.readString();
								break;
							case 749981638:
								obj.packCoef=in.readVarInt(true);
								break;
							case 2006923721:
								obj.padAdvanceX=in.readVarInt(true);
								break;
							case 2006923722:
								obj.padAdvanceY=in.readVarInt(true);
								break;
							case 1529101470:
								obj.padBottom=in.readVarInt(true);
								break;
							case -807058630:
								obj.padLeft=in.readVarInt(true);
								break;
							case 756647241:
								obj.padRight=in.readVarInt(true);
								break;
							case -995857470:
								obj.padTop=in.readVarInt(true);
								break;
							case 106426308:
								obj.pages=in.readVarInt(true);
								break;
							case 1698363429:
								obj.textureUsedArea=in.readString();
								break;
							case 1137436421:
								obj.useBitmapFont=in.readBoolean();
								break;
						}
					}
				}
			}
		}catch(IOException e)
		{
			// The exception is printed and rethrown unchecked, so no partly read array is
			// returned.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return objArray;
    }
    @Override
    public void writeArray(SerializeDataOutput out,List list)
	{
		// The loop below reads fieldNameHashes and marks dropped fields by setting the same
		// position in c_fieldNameHashes to 0, so both arrays must start with the same entries in
		// the same order.
		int[] c_fieldNameHashes=ArrayUtils.copyInts(fieldNameHashes);
		// Set as soon as at least one field is dropped; it only decides whether the zero entries
		// need stripping.
		boolean isFillAllFields=false;
		// Checks one field at a time across the whole list, so the cost is up to 35 times the list
		// size default checks.
		for(int c=0,lim=fieldNameHashes.length;c < lim;c++)
		{
			int fieldHash=fieldNameHashes[c];
			// a field is dropped only when every object holds its default value
			boolean rem=false;
			// For an empty list this loop never runs, rem stays false and every field is kept, so
			// only the all-fields marker is written.
			for(int t=0,size=list.size();t < size;t++)
			{
				Object v=list.get(t);
				FontPackSettings typeObj=(FontPackSettings)v;
				// Defaults are an empty string by StringHelper.isEmpty, zero for int, long and
				// float, and false for booleans. Since 0f == -0.0f is true, a negative zero float
				// also counts as default.
				switch(fieldHash)
				{
					case -1356321197:
						rem=StringHelper.isEmpty(typeObj.actorNames);
						break;
					case 1227484562:
						rem=typeObj.atlasHeight==0;
						break;
					case 1716131835:
						rem=typeObj.atlasWidth==0;
						break;
					case -1893631590:
						rem=!typeObj.backgroundCPU;
						break;
					case 3029637:
						rem=!typeObj.bold;
						break;
					case 469852631:
						rem=StringHelper.isEmpty(typeObj.charSetName);
						break;
					case 1245424234:
						rem=typeObj.characters==0;
						break;
					case 1649652281:
						rem=typeObj.effectScale==0;
						break;
					case -387881372:
						rem=0f == typeObj.effectSpread;
						break;
					case 3148879:
						rem=StringHelper.isEmpty(typeObj.font);
						break;
					case -1563278220:
						rem=StringHelper.isEmpty(typeObj.fontFixes);
						break;
					case -1785757157:
						rem=0L == typeObj.fontResourceFilesSize;
						break;
					case 365601008:
						rem=typeObj.fontSize==0;
						break;
					case 65885267:
						rem=0L == typeObj.fontTTFResourceFilesSize;
						break;
					case 98120615:
						rem=0f == typeObj.gamma;
						break;
					case -1006001064:
						rem=typeObj.glypsInFile==0;
						break;
					case -1178781136:
						rem=!typeObj.italic;
						break;
					case -515807685:
						rem=typeObj.lineHeight==0;
						break;
					case 791516076:
						rem=typeObj.maxCharacterHeight==0;
						break;
					case -930330975:
						rem=typeObj.maxCharacterWidth==0;
						break;
					case -958106123:
						rem=StringHelper.isEmpty(typeObj.mergeFontInfo);
						break;
					case 3357411:
						rem=!typeObj.mono;
						break;
					case -939062229:
						rem=!typeObj.needGenerate;
						break;
					case -1274044628:
						rem=StringHelper.isEmpty(typeObj.outputName);
						break;
					case -1013433223:
						rem=StringHelper.isEmpty(typeObj.outputNameHashed);
						break;
					case 749981638:
						rem=typeObj.packCoef==0;
						break;
					case 2006923721:
						rem=typeObj.padAdvanceX==0;
						break;
					case 2006923722:
						rem=typeObj.padAdvanceY==0;
						break;
					case 1529101470:
						rem=typeObj.padBottom==0;
						break;
					case -807058630:
						rem=typeObj.padLeft==0;
						break;
					case 756647241:
						rem=typeObj.padRight==0;
						break;
					case -995857470:
						rem=typeObj.padTop==0;
						break;
					case 106426308:
						rem=typeObj.pages==0;
						break;
					case 1698363429:
						rem=StringHelper.isEmpty(typeObj.textureUsedArea);
						break;
					case 1137436421:
						rem=!typeObj.useBitmapFont;
						break;
				}
				// Stops at the first object with a non-default value, because one such object is
				// enough to keep the field. With two objects where only the first has bold set,
				// the loop breaks after the first and bold stays in the header.
				if(!rem)break;
			}
			// rem is still true only if every object passed the default check, for example padLeft
			// is 0 in all of them, and that field is then left out of the header and out of every
			// object's values.
			if(rem)
			{
				isFillAllFields=true;
				c_fieldNameHashes[c]=0;
			}
		}
		if(isFillAllFields)
			c_fieldNameHashes=ArrayUtils.withoutValue(c_fieldNameHashes,0);
		try
		{
			// 35 is the length of fieldNameHashes, so this holds exactly when nothing was dropped,
			// and the short marker is written instead of the full hash list.
			if(35 == c_fieldNameHashes.length)
			{
				SerializeHelper.writeObject(allFieldsMarker,out);
				for(Object object:list)
				{
					// Must match readArray's all-fields sequence field for field, or every value
					// after the first mismatch is read into the wrong field.
					FontPackSettings obj=(FontPackSettings)object;
					out.writeString(obj.actorNames);
					out.writeVarInt(obj.atlasHeight,true);
					out.writeVarInt(obj.atlasWidth,true);
					out.writeBoolean(obj.backgroundCPU);
					out.writeBoolean(obj.bold);
					out.writeString(obj.charSetName);
					out.writeVarInt(obj.characters,true);
					out.writeVarInt(obj.effectScale,true);
					out.writeFloat(obj.effectSpread);
					out.writeString(obj.font);
					out.writeString(obj.fontFixes);
					out.writeLong(obj.fontResourceFilesSize);
					out.writeVarInt(obj.fontSize,true);
					out.writeLong(obj.fontTTFResourceFilesSize);
					out.writeFloat(obj.gamma);
					out.writeVarInt(obj.glypsInFile,true);
					out.writeBoolean(obj.italic);
					out.writeVarInt(obj.lineHeight,true);
					out.writeVarInt(obj.maxCharacterHeight,true);
					out.writeVarInt(obj.maxCharacterWidth,true);
					out.writeString(obj.mergeFontInfo);
					out.writeBoolean(obj.mono);
					out.writeBoolean(obj.needGenerate);
					out.writeString(obj.outputName);
					out.writeString(obj.outputNameHashed);
					out.writeVarInt(obj.packCoef,true);
					out.writeVarInt(obj.padAdvanceX,true);
					out.writeVarInt(obj.padAdvanceY,true);
					out.writeVarInt(obj.padBottom,true);
					out.writeVarInt(obj.padLeft,true);
					out.writeVarInt(obj.padRight,true);
					out.writeVarInt(obj.padTop,true);
					out.writeVarInt(obj.pages,true);
					out.writeString(obj.textureUsedArea);
					out.writeBoolean(obj.useBitmapFont);
				}
			}else
			{
				// The written hash list is the same array iterated per object below, which keeps
				// the header and each object's value order in step for readArray.
				SerializeHelper.writeObject(c_fieldNameHashes,out);
				for(Object object:list)
				{
					FontPackSettings obj=(FontPackSettings)object;
					for(int hash:c_fieldNameHashes)
					{
						switch(hash)
						{
							case -1356321197:
								out.writeString(obj.actorNames);
								break;
							case 1227484562:
								out.writeVarInt(obj.atlasHeight,true);
								break;
							case 1716131835:
								out.writeVarInt(obj.atlasWidth,true);
								break;
							case -1893631590:
								out.writeBoolean(obj.backgroundCPU);
								break;
							case 3029637:
								out.writeBoolean(obj.bold);
								break;
							case 469852631:
								out.writeString(obj.charSetName);
								break;
							case 1245424234:
								out.writeVarInt(obj.characters,true);
								break;
							case 1649652281:
								out.writeVarInt(obj.effectScale,true);
								break;
							case -387881372:
								out.writeFloat(obj.effectSpread);
								break;
							case 3148879:
								out.writeString(obj.font);
								break;
							case -1563278220:
								out.writeString(obj.fontFixes);
								break;
							case -1785757157:
								out.writeLong(obj.fontResourceFilesSize);
								break;
							case 365601008:
								out.writeVarInt(obj.fontSize,true);
								break;
							case 65885267:
								out.writeLong(obj.fontTTFResourceFilesSize);
								break;
							case 98120615:
								out.writeFloat(obj.gamma);
								break;
							case -1006001064:
								out.writeVarInt(obj.glypsInFile,true);
								break;
							case -1178781136:
								out.writeBoolean(obj.italic);
								break;
							case -515807685:
								out.writeVarInt(obj.lineHeight,true);
								break;
							case 791516076:
								out.writeVarInt(obj.maxCharacterHeight,true);
								break;
							case -930330975:
								out.writeVarInt(obj.maxCharacterWidth,true);
								break;
							case -958106123:
								out.writeString(obj.mergeFontInfo);
								break;
							case 3357411:
								out.writeBoolean(obj.mono);
								break;
							case -939062229:
								out.writeBoolean(obj.needGenerate);
								break;
							case -1274044628:
								out.writeString(obj.outputName);
								break;
							case -1013433223:
								out.writeString(obj.outputNameHashed);
								break;
							case 749981638:
								out.writeVarInt(obj.packCoef,true);
								break;
							case 2006923721:
								out.writeVarInt(obj.padAdvanceX,true);
								break;
							case 2006923722:
								out.writeVarInt(obj.padAdvanceY,true);
								break;
							case 1529101470:
								out.writeVarInt(obj.padBottom,true);
								break;
							case -807058630:
								out.writeVarInt(obj.padLeft,true);
								break;
							case 756647241:
								out.writeVarInt(obj.padRight,true);
								break;
							case -995857470:
								out.writeVarInt(obj.padTop,true);
								break;
							case 106426308:
								out.writeVarInt(obj.pages,true);
								break;
							case 1698363429:
								out.writeString(obj.textureUsedArea);
								break;
							case 1137436421:
								out.writeBoolean(obj.useBitmapFont);
								break;
						}
					}
				}
			}
		}catch(IOException e)
		{
			// The exception is printed and rethrown unchecked. Whatever bytes were written before
			// the failure stay in the output.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
    @Override
    public Class getClazz()
	{
		// The element type this serializer handles; readArray builds its objects as this type
		// whatever subclass the clazz argument names.
		return FontPackSettings.class;
	}
	@Override
	public int getVersion()
	{
		// A fixed number returned on every call; nothing in this class reads it or derives it from
		// the field tables.
		return 1817055068;
	}
}
