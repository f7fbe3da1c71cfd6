/*
 * Keeps the numbers of logged events in a HashSet and writes them to a Parcel as an int array,
 * which CREATOR reads back into a new set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

/**
 * The metric events that a screen logs once per visit, and which of them were logged already. It
 * goes into the saved state, so a screen that is recreated does not log them again.
 */
public final class bcb implements Parcelable {
  public static final Parcelable.Creator<bcb> CREATOR =
      new Parcelable.Creator<bcb>() {
        @Override
        public bcb createFromParcel(Parcel in) {
          bcb fired = new bcb();
          for (int code : in.createIntArray()) {
            fired.codes.add(code);
          }
          return fired;
        }

        @Override
        public bcb[] newArray(int size) {
          return new bcb[size];
        }
      };

  private final Set<Integer> codes = new HashSet<>();

  /** Logs {@code event} to {@code metrics} unless this visit logged it before. */
  public void b(MetricsLogger metrics, IdentifiedByCode event) {
    // Set.add returns false for a number already present, so a second call for the same event logs
    // nothing.
    if (codes.add(event.getNumber())) {
      metrics.logEvent(event);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int[] array = new int[codes.size()];
    int i = 0;
    for (int code : codes) {
      array[i++] = code;
    }
    // Array order follows the HashSet and does not matter, since reading rebuilds a set.
    dest.writeIntArray(array);
  }
}
