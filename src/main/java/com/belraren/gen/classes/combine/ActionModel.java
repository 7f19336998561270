/*
 * Wraps a Sentence and tracks the exercise's mode in a pooled EnumHolder taken from PoolLv2 on
 * link and returned on reset, so modeHolder is only usable between those calls. The mode is
 * derived from LectionsStudyProgressApi, and a completion not yet stored there is recorded.
 */
package com.belraren.gen.classes.combine;

import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.EnumHolder;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.util.link.LinkModelHolder;

public class ActionModel extends LinkModelHolder<Sentence>
{
	public EnumHolder<ExerciseMode> modeHolder;
	public static enum ExerciseMode
	{
		ExcerciseInProgress, ExcerciseJustCompleted, ExcerciseDone
	}

	public boolean isCompletedMode()
	{
		return modeHolder.isAnyOf(new ExerciseMode[]{ExerciseMode.ExcerciseJustCompleted, ExerciseMode.ExcerciseDone});
	}

	@Override
	public void link(Sentence model)
	{
		super.link(model);
		modeHolder = PoolLv2.get(EnumHolder.class);
	}

	public void updateCompletion(boolean isComplete)
	{
		boolean isGreenButton = LectionsStudyProgressApi.getInstance().isExcerciseCompleted(getValue());
		// For example, complete and already stored as completed gives ExcerciseDone; complete but
		// not yet stored gives ExcerciseJustCompleted, which is then recorded below.
		ExerciseMode modeForCompletedButton = isGreenButton ? ExerciseMode.ExcerciseDone
				: ExerciseMode.ExcerciseJustCompleted;
		modeHolder.setValue(isComplete ? modeForCompletedButton : ExerciseMode.ExcerciseInProgress);

		if (isComplete && !isGreenButton)
		{
			LectionsStudyProgressApi.getInstance().setExcerciseCompleted(this);
		}

	}

	public void refreshExerciseMode()
	{

		// Off desktop the condition always holds; on desktop only exercises from a document read
		// their stored completion, others stay in progress.
		boolean cond = GdxHelper.isDesktop()
				? LectionsStudyProgressApi.getInstance().isExcerciseFromDocument(getValue()) : true;

		if (cond)
		{
			boolean excerciseCompleted = LectionsStudyProgressApi.getInstance().isExcerciseCompleted(getValue());
			updateCompletion(excerciseCompleted);
		}
		else
		{
			modeHolder.setValue(ExerciseMode.ExcerciseInProgress);
		}
	}

	@Override
	public void reset()
	{
		super.reset();
		modeHolder = PoolLv2.free(modeHolder);
	}
}
