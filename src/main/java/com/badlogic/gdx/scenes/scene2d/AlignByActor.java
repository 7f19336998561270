/*
 * Keeps alignedActor positioned against anchorActor by calling CreateHelper.alignToActorLimited
 * whenever certain property notices arrive, with the stored align, offsets and limits. The
 * listener is reached from both actors, so the actor argument tells which side sent the notice. On
 * the type with ordinal 13 it removes itself from the other actor.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.creation.CreateActor;
import common.util.annotation.InstanceCreate;

/**
 * actor 与 listener 互相引用
 */
@InstanceCreate
public class AlignByActor extends ActorPropertyChange {
	public Actor anchorActor;
	public Actor alignedActor;
	public CreateHelper.Align align;
	public float offsetX, offsetY;
	public boolean useLimit;
	
	public CreateHelper.LimitProperties limits;
	
	public AlignByActor() {
		super();
	}

	
	/**
	 * Takes an instance straight from PoolLv2 and clears limits. Unlike fromPool, it leaves
	 * isReleased and lifeId unchanged.
	 */
	public static AlignByActor obtain(Actor actorToAlign, CreateHelper.Align align, Actor anchorActor, float offsetX, float offsetY,
			boolean useLimits) {
		AlignByActor obj = PoolLv2.get(AlignByActor.class);
		obj.alignedActor = actorToAlign;
		obj.align = align;
		obj.anchorActor = anchorActor;
		obj.limits = null;
		obj.offsetX = offsetX;
		obj.offsetY = offsetY;
		obj.useLimit = useLimits;
		return obj;
	}

	/**
	 * 获得限制性属性, 不存在时创建.
	 * @return 属性
	 */
	public static CreateHelper.LimitProperties getLimits(Actor actor) {
		// Creates the limits object the first time it is asked for. The result is dereferenced, so
		// the actor must already carry an AlignByActor.
		AlignByActor properties = CreateActor.findPropertyListener(actor, AlignByActor.class);
		if(properties.limits==null)properties.limits=new CreateHelper.LimitProperties();
		return properties.limits;
	}

	/**
	 * 事件包括 属性设置，添加到stage等.
	 * <p>
	 * 参数{@code actor} 可能为 自己, 可能为 对方
	 */
	@Override
	public void changeFor(Actor actor, Prop.PropertyType type, Object value) {
		super.changeFor(actor, type, value);
		// 按 Prop.PropertyType 的序号分派
		switch (type.ordinal()) {
		case 25:
			// Realigns only when the aligned actor reports value as its current parent.
			if (actor == alignedActor && actor.getParent() == value) {
				CreateHelper.alignToActorLimited(alignedActor, anchorActor, align, offsetX, offsetY, useLimit, limits);
			}
			break;
		case 15:
		case 2:
		case 1:
			CreateHelper.alignToActorLimited(alignedActor, anchorActor, align, offsetX, offsetY, useLimit, limits);
			break;
		case 12:
		case 7:
			// For these two types, only notices from the aligned actor cause a realign; notices
			// from the anchor are ignored.
			if(actor==alignedActor)
			CreateHelper.alignToActorLimited(alignedActor, anchorActor, align, offsetX, offsetY, useLimit, limits);
			break;
		default:
			break;
		}
		switch (type.ordinal()) {
		case 13:
			// Detaches from the counterpart: a notice from the anchor removes the listener from
			// the aligned actor, and any other sender removes it from the anchor.
			if(actor==anchorActor) {
				Prop.removeListenerIfActor(alignedActor, this);
			}else {
				Prop.removeListenerIfActor(anchorActor, this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public String toString() {
		// Calls getName on both actors, so both must be set.
		return "align (" + alignedActor.getName() + "( "+alignedActor.hashCode()+") " + align + " by " + anchorActor.getName() + "( "+anchorActor.hashCode()+") ) ";
	}


}
