/*
 * Base type whose text form is its short class tag, then a fixed id=0, then a closing brace.
 */
package util.model;

import debug.ToStringHelper;

public class IdentifiedBase<D> {

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(64);
    ToStringHelper.appendShortClassTag(this, sb);
    sb.append(" id=").append(0);
    sb.append("}");
    return sb.toString();
  }

}
