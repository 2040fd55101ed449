/*
 * Iterates from first toward last by step, keeping next and a more flag. Construction sets more
 * only when the direction matches the step's sign. nextInt returns next and advances it until it
 * equals end, then clears more, so (1, 3, 1) yields 1, 2, 3 and a further call throws.
 */
package ranges

import java.util.NoSuchElementException

public class IntRangeIterator(first: Int, last: Int, step: Int): IntIterator() {
   public val end: Int
   public val step: Int
   public var next = 0
   public var more = false

   init {
      var hasElements = false
      this.end = last
      this.step = step
      if (step > 0) {
         if (first <= last) {
            hasElements = true
         }
      } else if (first >= last) {
         hasElements = true
      }

      this.more = hasElements
      this.next = if (this.more) first else last
   }

   public override operator fun hasNext(): Boolean {
      return this.more
   }

   public override fun nextInt(): Int {
      val value: Int = this.next
      if (value == this.end) {
         if (!this.more) {
            throw NoSuchElementException()
         }

         this.more = false
      } else {
         this.next += this.step
      }

      return value
   }
}
