/*
 * Closed integer range with step 1 whose equality and hash treat every empty range alike: 5..1
 * equals EMPTY (1..0) and both hash to -1. Non-empty ranges compare and hash by first and last,
 * e.g. 2..4 hashes to 2*31+4 = 66.
 */
package ranges

public class IntRange(start: Int, endInclusive: Int): IntProgression(start, endInclusive, 1) {
   public override fun equals(other: Any?): Boolean {
      if (other is ranges.IntRange) {
         if (!this.isEmpty() || !(other as ranges.IntRange).isEmpty()) {
            if (this.first != (other as ranges.IntRange).first || this.last != (other as ranges.IntRange).last) {
               return false
            }
         }

         return true
      } else {
         return false
      }
   }

   public override fun hashCode(): Int {
      return if (this.isEmpty()) -1 else this.first * 31 + this.last
   }

   public override fun isEmpty(): Boolean {
      return this.first > this.last
   }

   public override fun toString(): String {
      return "" + this.first + ".." + this.last
   }

   public companion object {
      public final val EMPTY: ranges.IntRange = ranges.IntRange(1, 0)

   }
}
