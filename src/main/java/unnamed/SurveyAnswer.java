/*
 * Parcelable record of what a shown survey hands to its screen. The report travels as serialized
 * bytes and is parsed back against SurveyReportProto's default instance. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** What a shown survey hands on to its screen: account, report so far, duration and session. */
public final class SurveyAnswer implements Parcelable {
    public String accountName;
    public SurveyReportProto report;
    public long durationMillis;
    public String sessionToken;

    public static final Creator<SurveyAnswer> CREATOR = new Creator<SurveyAnswer>() {
        @Override
        public SurveyAnswer createFromParcel(Parcel in) {
            SurveyAnswer answer = new SurveyAnswer();
            answer.accountName = in.readString();
            // A null array means no report was written, so report stays null rather than becoming
            // an empty message.
            byte[] reportBytes = in.createByteArray();
            if (reportBytes != null) {
                try {
                    answer.report = ProtoMessage.parseFrom(SurveyReportProto.DEFAULT_INSTANCE, reportBytes);
                } catch (Exception e) {
                    // A report that cannot be parsed fails the whole read instead of yielding an
                    // answer without one.
                    throw new IllegalArgumentException("Unreadable survey report", e);
                }
            }
            // Read in the order writeToParcel wrote them: name, report bytes, duration, token.
            // Changing the order on one side alone misreads every later field.
            answer.durationMillis = in.readLong();
            answer.sessionToken = in.readString();
            return answer;
        }

        @Override
        public SurveyAnswer[] newArray(int size) {
            return new SurveyAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(accountName);
        // Null when there is no report, so the reader can tell "none" apart from an empty report.
        out.writeByteArray(report != null ? report.toByteArray() : null);
        out.writeLong(durationMillis);
        out.writeString(sessionToken);
    }
}
