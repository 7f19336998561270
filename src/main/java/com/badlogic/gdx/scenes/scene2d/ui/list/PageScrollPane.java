/*
 * Scroll pane that snaps its content to evenly spaced pages along one axis, mapping page index p
 * to scroll percent p / (totalPages - 1), or 0.5 when there is at most one page. The listener
 * built in createActorGestureListener turns gestures into page moves: a fast fling steps one page
 * or jumps to the page nearest a projected offset, and releasing a drag rounds to the nearest
 * page. While single-page flinging is on, clamp confines the scroll amount to the window around
 * the current page that onPageScrolled computes. blockingPage caps how far forward moves may go,
 * and the page-change runnables run from onPageScrolled.
 */
package com.badlogic.gdx.scenes.scene2d.ui.list;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.belraren.IntHolder;

import common.util.CalcUtils;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

public class PageScrollPane extends CScrollPane implements Callable.CP<Integer> {
    /**
     * Scales a fling velocity into a scroll-amount offset when projecting where a multi-page fling
     * lands.
     */
    public static final float VELOCITY_ALPHA = 0.5083333F;

    /**
     * When false, autoScrollTo calls updateVisualScroll right after setting the target percent.
     */
    public boolean flingPageScroll = true;

    public boolean pageScrollEnabled;
    public boolean horisontalMode;
    /**
     * Run by onPageScrolled; removeOnPageChange passes this array to ArrayUtils.nullOutIdentity
     * rather than reassigning it.
     */
    public Runnable[] onPageChange = null;

    public int currentPage;
    public int totalPages;
    public boolean onlyOnePageFling = true;
    /**
     * Scroll-amount window around the current page that clamp enforces; it is only set in
     * onPageScrolled, so both stay 0 until that runs.
     */
    public float amountClampMax, amountClampMin;
    /**
     * Highest page index forward moves may reach; Integer.MAX_VALUE leaves totalPages - 1 as the
     * only limit.
     */
    public final IntHolder blockingPage = new IntHolder(Integer.MAX_VALUE);


    public PageScrollPane() {
        this(true);
    }

    /**
     * When b is false, totalPages and currentPage stay 0 until setTotalPageNumber is called;
     * either way the pane starts in vertical mode.
     */
    public PageScrollPane(boolean b) {
        super(null);

        horisontalMode = false;

        if (b) {
            totalPages = 1;
            currentPage = 0;
        }
    }

    private void autoScrollTo(float percent) {
        // Lays out first if a layout is pending, so the percent is applied against current scroll
        // bounds.
        if (needsLayout())
            layout();

        setScrollPercent(percent);

        if (!flingPageScroll)
            updateVisualScroll();
    }

    public void addOnPageChange(Runnable r) {
        if (!ArrayUtils.arrayContains(r, onPageChange))
            onPageChange = ArrayUtils.addIfAbsentArray(Runnable.class, onPageChange, r);
    }

    @Override
    public void clamp() {
        // With single-page flinging, the amount is held to the current page's neighbours instead
        // of the full range, e.g. 5 pages, maxX 400, currentPage 2 gives 100 per page and a window
        // of 100..300.
        if (pageScrollEnabled && onlyOnePageFling) {
            if (horisontalMode)
                scrollX(MathUtils.clamp(amountX, amountClampMin, amountClampMax));
            else
                scrollY(MathUtils.clamp(amountY, amountClampMin, amountClampMax));

        } else {
            super.clamp();
        }
    }

    @Override
    public ActorGestureListener createActorGestureListener() {
        return new ActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // Only flings faster than 150 on an enabled horizontal axis count; a negative
                // velocityX advances a page.
                if (Math.abs(velocityX) > 150 && scrollX && !disableX.isTrue()) {
                    if (pageScrollEnabled) {
                        if (onlyOnePageFling) {
                            if (velocityX < 0) {
                                moveToNextPage();
                            } else {
                                moveToPreviousPage();
                            }
                        } else {
                            // Projects the landing offset, normalises it to 0..1, maps it onto
                            // page indices and rounds up, e.g. amountX 100, velocityX -300, maxX
                            // 400, 5 pages: 100 + 152.5 = 252.5, / 400 = 0.63, * 4 = 2.53, so page
                            // 3.
                            int pageNum = CalcUtils.ceil(CalcUtils.mapFloat(CalcUtils.clampFloat(
                                    MathUtils.clamp(amountX + (VELOCITY_ALPHA * -velocityX), 0, maxX) / maxX, 0, 1),
                                    0, 1, 0, totalPages - 1));
                            moveToPage(pageNum);
                        }
                    } else {
                        // Without paging, the fling is handed to the pane's own timed inertia.
                        flingTimer = flingTime;
                        PageScrollPane.this.velocityX = velocityX;
                    }

                    if (cancelTouchFocus)
                        cancelTouchFocus();
                }

                if (Math.abs(velocityY) > 150 && scrollY && !disableY) {
                    if (pageScrollEnabled) {
                        if (onlyOnePageFling) {
                            // Vertically a positive velocityY advances, the opposite sign from the
                            // horizontal branch.
                            if (velocityY > 0) {
                                moveToNextPage();
                            } else {
                                moveToPreviousPage();
                            }
                        } else {
                            // Projects the offset, then scales by totalPages and truncates, e.g.
                            // amountY 0, velocityY 600, maxY 400, 4 pages: 305 / 400 * 4 = 3.05
                            // gives page 3; moveToPage then caps it at totalPages - 1.
                            float amo = MathUtils.clamp(amountY + VELOCITY_ALPHA * velocityY, 0, maxY);
                            moveToPage(MathUtils.clamp((int) (amo / maxY * totalPages), 0, totalPages));
                        }
                    } else {
                        flingTimer = flingTime;
                        PageScrollPane.this.velocityY = -velocityY;
                    }

                    if (cancelTouchFocus)
                        cancelTouchFocus();
                }
            }

            @Override
            public boolean handle(Event ev) {
                if (super.handle(ev)) {
                    // A new touch stops running fling inertia so the finger takes over at once.
                    if (((InputEvent) ev).getType() == InputEvent.Type.touchDown) {
                        flingTimer = 0f;
                        velocityX = 0;
                        velocityY = 0;
                    }

                    return true;
                }

                return false;
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                resetFade();
                if (!disableX.isTrue())
                    amountXSub(deltaX);

                if (!disableY)
                    amountYAdd(deltaY);

                // Clamped after both axes move, so the page window applies to the dragged amount.
                clamp();

                if (cancelTouchFocus && (scrollX && deltaX != 0 || scrollY && deltaY != 0))
                    cancelTouchFocus();

                onScrollVariableChange();
            }


            @Override
            public void touchUp(InputEvent ev, float x, float y, int pointer, int button) {
                // Skipped while fling inertia is counting down; otherwise the drag offset in pages
                // is rounded, e.g. 0.6 of a page forward moves to currentPage + 1.
                if (pageScrollEnabled && flingTimer <= 0) {
                    int progress = (int) Math.rint(getPageScrollPercent());
                    moveToPage(CalcUtils.clampInt(progress + currentPage, 0, totalPages));
                }
            }
        };
    }

    public void enablePageScroll(boolean enablePageScroll) {
        pageScrollEnabled = enablePageScroll;
    }

    public int getPageNumber() {
        float scrollPage = getScrollPercent();

        if (Float.isNaN(scrollPage))
            return 0;

        // Rounds the percent onto page indices, e.g. 0.6 with 5 pages gives round(2.4) = 2; a NaN
        // percent returned 0 above.
        int page = CalcUtils.round(scrollPage * (totalPages - 1));

        return page > totalPages ? totalPages : page;
    }

    /**
     * Gets you scroll percent relative to the current page
     */
    @Deprecated
    public float getPageScrollPercent() {
        float scrollPage = horisontalMode ? super.getScrollPercentX() : super.getScrollPercentY();

        if (Float.isNaN(scrollPage))
            return 0;

        // Percent span of one page; with a single page the divisor stays 1 instead of 0.
        float perPageAmount = 1F / (totalPages == 1 ? totalPages : totalPages - 1);

        // E.g. 5 pages (0.25 each), currentPage 1, scroll 0.4: (0.4 - 0.25) / 0.25 = 0.6 of a page
        // past the current one.
        float percent = (scrollPage - (currentPage * perPageAmount)) / perPageAmount;

        return percent > 1 ? 0 : percent;
    }

    public float getScrollPercent() {
        return horisontalMode ? getScrollPercentX() : getScrollPercentY();
    }

    public int getTotalPageNumber() {
        return totalPages;
    }

    public boolean isHorisontalMode() {
        return horisontalMode;
    }

    public boolean isScrollDisabled() {
        return isScrollingDisabledX() && isScrollingDisabledY();
    }

    public void moveToNextPage() {
        if (disableX.isTrue() && disableY)
            return;

        // Advances unless already at the last page or at blockingPage; the scroll is issued even
        // when the index is unchanged, snapping back to the current page.
        if (currentPage < Math.min(totalPages - 1, blockingPage.getValue()))
            currentPage += 1;

        autoScrollTo(totalPages <= 1 ? 0.5f : (float) currentPage / (totalPages - 1));
    }

    public void moveToPage(int page) {
        if (disableX.isTrue() && disableY)
            return;

        // Out-of-range requests land on the nearest allowed page in 0..min(totalPages - 1,
        // blockingPage); zeroing flingTimer stops inertia from carrying the view past the target.
        int p = CalcUtils.clampInt(page, 0, Math.min(totalPages - 1, blockingPage.getValue()));
        float scrollPercent = totalPages <= 1 ? 0.5f : CalcUtils.mapFloat(p, 0, totalPages - 1, 0, 1);
        currentPage = p;
        flingTimer = 0f;
        autoScrollTo(scrollPercent);
    }

    public void moveToPreviousPage() {
        if (disableX.isTrue() && disableY)
            return;

        // Stays at 0 on the first page but still re-scrolls there.
        if (currentPage > 0)
            currentPage -= 1;

        autoScrollTo(totalPages <= 1 ? 0.5f : (float) currentPage / (totalPages - 1));
    }

    public void onPageScrolled() {

        // The window is recomputed only when not scrolling, so it stays fixed during a drag, e.g.
        // maxY 300, 4 pages, currentPage 0: 100 per page, window -100..100.
        if (pageScrollEnabled && onlyOnePageFling && !isScrolling()) {
            float cP;
            if (horisontalMode) {
                cP = maxX / (totalPages - 1);
                amountClampMin = (currentPage - 1) * cP;
                amountClampMax = Math.min(blockingPage.getValue(), currentPage + 1) * cP;
            } else {
                cP = maxY / (totalPages - 1);
                amountClampMin = (currentPage - 1) * cP;
                amountClampMax = Math.min(blockingPage.getValue(), currentPage + 1) * cP;
            }
        }

        // Listeners run whether or not the window was updated.
        LangHelper.safeRunAll(onPageChange);
    }

    public void onPageFocused(int newPageId) {
    }

    public void removeOnPageChange(Runnable r) {
        ArrayUtils.nullOutIdentity(r, onPageChange);
    }

    public void reset() {
        currentPage = 0;
        flingTimer = 0F;
        // Sets totalPages to 0, so setTotalPageNumber is needed again before paging.
        totalPages = 0;
        onPageChange = null;
    }

    public void setFlingPageScroll(boolean flingMode) {
        flingPageScroll = flingMode;
    }

    public void setOnePageFling(boolean b) {
        onlyOnePageFling = b;
    }

    public void setScrollMode(boolean horizontal) {
        horisontalMode = horizontal;
        // Horizontal mode disables vertical scrolling and vertical mode disables horizontal.
        setScrollingDisabled(!horizontal, horizontal);
    }

    public void setScrollPercent(float percent) {
        if (horisontalMode)
            setScrollPercentX(percent);
        else
            setScrollPercentY(percent);
    }

    public void setTotalPageNumber(int totalPageNumber) {
        // Relayouts and jumps to the start before storing the count; currentPage is left as it
        // was.
        invalidateHierarchy();
        layout();
        setScrollY(0);
        setScrollX(0);
        updateVisualScroll();

        totalPages = totalPageNumber;
    }

    @Override
    public void call(Integer newPage) {
        // A null page is ignored.
        if (newPage != null)
            moveToPage(newPage);
    }
}
