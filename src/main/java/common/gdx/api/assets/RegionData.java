package common.gdx.api.assets;

/** Interface of data chunk for atlas resource loading*/
public interface RegionData extends AssetData {
	
	/** @return region name identifier inside {@link TextureAtlas} */
	String getRegionName();
	
	/** @return path to the atlas png file */
	String getRegionPath();	

}
