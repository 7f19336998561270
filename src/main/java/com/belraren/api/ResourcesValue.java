/*
 * Pairs a Resources constant with an amount held in a MixedInt, used as a cost or reward applied
 * to the player's stored total for that resource.
 */
package com.belraren.api;

import com.belraren.MixedInt;

import common.util.annotation.NameToClass;

@NameToClass
public class ResourcesValue {
	public ResourcesValue() {}
	
	@Deprecated
	public ResourcesValue(Resources resources,int value) {
		this.type=resources;
		this.value.store(value);
	}
	
	public Resources type;
	
	public final MixedInt value=new MixedInt();
	
	public boolean added;
	/**
	 * The added flag makes the credit happen at most once per object; a zero amount sets the flag
	 * but writes nothing.
	 */
	public void addToPlayer() {
		if(!added) {
			added=true;
			int addValue =value.readValue();
			if(addValue!=0) {
				type.add(addValue);
			}
		}
	}
	/**
	 * Not guarded by added and does not reset it; returns whether a nonzero amount was subtracted.
	 */
	public boolean subFromPlayer() {
		
		int subValue =value.readValue();
		if(subValue!=0) {
			type.add(-subValue);
			return true;
		}
		return false;
	}
	
	public String image() {
		return type.image;
	}
	
	public boolean isFree()
	{
		return value.readValue()==0;
	}
	
	public boolean isPlayerHasEnoungh()
	{
		// A zero cost is always affordable; otherwise it is compared with the stored total, e.g.
		// cost 100 against 80 stored gives false.
		int cost=value.readValue();
		if(cost==0)return true;
		return cost<=type.get();
	}

	@Override 
	public String toString() {
		return 	"ResourcesValue ["+
				"type=" + type + 
				", value=" + value + 
				", added=" + added + "]";
	}
	
	
}
