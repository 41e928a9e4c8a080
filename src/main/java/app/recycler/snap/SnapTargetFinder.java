/*
 * Finds child views whose decorated edges relate to the parent's edges in ways the caller selects.
 * Callers pass bit masks that encode the accepted relations. For each candidate, the parent bounds
 * from the LayoutAccessor and the child's start and end are written into one shared SnapCriteria,
 * which tests them. Both lookup methods overwrite that same instance on every call, so its fields
 * hold only the last view checked.
 */
package app.recycler.snap;

import android.view.View;

public class SnapTargetFinder {

    /**
     * Supplies parent bounds, children and their decorated edges, all in the same axis.
     */
    public final SnapTargetFinder.LayoutAccessor helper;
    /**
     * Reused for every check instead of being allocated per view.
     */
    public SnapCriteria criteria;

    public SnapTargetFinder(SnapTargetFinder.LayoutAccessor helper) {
        this.helper = helper;
        criteria = new SnapCriteria();
    }

    /**
     * Walks the views from @p start towards @p end (exclusive) and returns the first one
     * that matches @p fullMatchTarget; if there is none, returns the last one that
     * matches @p partialMatchTarget.
     */
    public View findMatchingView(int start, int end,
                                 int fullMatchTarget, int partialMatchTarget) {
        View partialMatch = null;
        int parentStart = helper.getParentStart();
        int parentEnd = helper.getParentEnd();
        // A start above the end walks backwards; equal start and end skip the loop and return
        // null.
        int step = end > start ? 1 : -1;
        for (int i = start; i != end; i += step) {
            final View child = helper.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            criteria.parentStart = parentStart;
            criteria.parentEnd = parentEnd;
            criteria.childStart = childStart;
            criteria.childEnd = childEnd;
            // A zero target is skipped; a full match ends the search at once, while each partial
            // match overwrites the previous one, so the last match in walk order wins.
            if (fullMatchTarget != 0) {
                criteria.checkMatches = 0;
                criteria.checkMatches = fullMatchTarget;
                if (criteria.matches()) {
                    return child;
                }
            }
            if (partialMatchTarget != 0) {
                criteria.checkMatches = 0;
                criteria.checkMatches = partialMatchTarget;
                if (criteria.matches()) {
                    partialMatch = child;
                }
            }
        }
        // Null when no view matched either target.
        return partialMatch;
    }

    /**
     * Checks a single view against one mask; a zero mask always yields false.
     */
    public boolean matchesCriteria(View view, int matchTarget) {
        criteria.parentStart = helper.getParentStart();
        criteria.parentEnd = helper.getParentEnd();
        criteria.childStart = helper.getDecoratedStart(view);
        criteria.childEnd = helper.getDecoratedEnd(view);
        boolean match = false;
        if (matchTarget != 0) {
            criteria.checkMatches = 0;
            criteria.checkMatches = matchTarget;
            match = criteria.matches();
        }
        return match;
    }

    /**
     * The four groups test childStart against parentStart, childStart against parentEnd, childEnd
     * against parentStart and childEnd against parentEnd, at shifts 0, 4, 8 and 12.
     */
    public static class SnapCriteria {
        public int checkMatches = 0;
        public int childStart;
        public int childEnd;
        public int parentStart;
        public int parentEnd;

        // Return true if the view meets all of the selected criteria
        public boolean matches() {
            // Each 4-bit group of checkMatches holds the accepted compareEdge results for one pair of edges
            if ((checkMatches & 7) != 0 && (checkMatches & compareEdge(childStart, parentStart) << 0) == 0) {
                return false;
            }
            if ((checkMatches & 0x70) != 0 && (checkMatches & compareEdge(childStart, parentEnd) << 4) == 0) {
                return false;
            }
            if ((checkMatches & 0x700) != 0 && (checkMatches & compareEdge(childEnd, parentStart) << 8) == 0) {
                return false;
            }
            if ((checkMatches & 0x7000) != 0 && (checkMatches & compareEdge(childEnd, parentEnd) << 12) == 0) {
                return false;
            }
            return true;
        }

        // Compare the child edge vs the parent edge
        public int compareEdge(int child, int parent) {
            // Results are single-bit flags (1 greater, 2 equal, 4 less) so that one mask can
            // accept several relations at once.
            if (child > parent) return 1;
            if (child == parent) return 2;
            return 4;
        }
    }

    /**
     * Start and end values come in whatever axis the implementation measures.
     */
    public interface LayoutAccessor {
        int getParentStart();

        int getParentEnd();

        int getChildCount();

        int getDecoratedEnd(View child);

        int getDecoratedStart(View child);

        /**
         * The parameter is a child index, counted in the range given by getChildCount.
         */
        View getChildAt(int start);
    }

}
