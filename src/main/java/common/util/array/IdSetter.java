/*
 * Assigns consecutive integer ids to objects and provides shared helpers for ordering and matching
 * by id. Each setIds variant walks a sequence from a start id. setIdIfSetter sets one id on any
 * object that accepts it. The comparator and matcher read ids through IdGetter.
 */
package common.util.array;

import common.util.CalcUtils;

import java.util.Comparator;

public interface IdSetter {

    void setId(int id);

    class Methods {

        /**
         * Orders by ascending id via CalcUtils.compareInts. The field is not final, so it can be
         * reassigned.
         */
        public static Comparator<IdGetter> idComparator = new Comparator<IdGetter>() {
            @Override
            public int compare(IdGetter o1, IdGetter o2) {
                return CalcUtils.compareInts(o1.getId(), o2.getId());
            }
        };

        /**
         * Matches when the getter's id equals the boxed Integer. A null Integer throws on
         * unboxing.
         */
        public static final ObjectsCall<IdGetter, Integer> idMatcher = new ObjectsCall<IdGetter, Integer>() {
            @Override
            public boolean compare(IdGetter a, Integer b) {
                return a.getId() == b.intValue();
            }
        };

        public static void setIds(int id, Iterable<? extends IdSetter> a) {
            if (a != null) {
                for (IdSetter e : a) {
                    if (e != null)
                        e.setId(id);
                    // The id advances even for null or skipped elements, so each element gets the
                    // start plus its position. Start 10 over [a, null, c] gives a 10 and c 12.
                    id++;
                }
            }
        }

        public static void setIds(int id, IdSetter... a) {
            if (a != null) {
                for (IdSetter e : a) {
                    if (e != null)
                        e.setId(id);
                    id++;
                }
            }
        }

        public static void setIdsLenient(int id, Iterable<?> a) {
            if (a != null) {
                for (Object e : a) {
                    if (e != null && e instanceof IdSetter)
                        ((IdSetter) e).setId(id);
                    id++;
                }
            }
        }

        public static void setIdIfSetter(int id, Object a) {
            if (a instanceof IdSetter)
                ((IdSetter) a).setId(id);
        }

    }

}
