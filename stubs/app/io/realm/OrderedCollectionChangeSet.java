// Stand-in for Realm's OrderedCollectionChangeSet (see Realm.java): which positions of a live result
// list were removed (old positions) and inserted (new positions) by a commit.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class OrderedCollectionChangeSet {

    public static class Range {
        public final int startIndex;
        public final int length;

        Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }

    private final Range[] deletionRanges;
    private final Range[] insertionRanges;

    OrderedCollectionChangeSet(List<Integer> deletions, List<Integer> insertions) {
        deletionRanges = ranges(deletions);
        insertionRanges = ranges(insertions);
    }

    public Range[] getDeletionRanges() {
        return deletionRanges;
    }

    public Range[] getInsertionRanges() {
        return insertionRanges;
    }

    /** Sorted indices to runs of consecutive indices, e.g. 1, 2, 3, 7 to (1, 3), (7, 1). */
    private static Range[] ranges(List<Integer> indices) {
        List<Range> ranges = new ArrayList<>();
        int i = 0;
        while (i < indices.size()) {
            int start = indices.get(i);
            int length = 1;
            while (i + length < indices.size() && indices.get(i + length) == start + length) {
                length++;
            }
            ranges.add(new Range(start, length));
            i += length;
        }
        return ranges.toArray(new Range[0]);
    }
}
