/*
 * Mutable builder for StarIssueResultEvent that fails fast when a required field was never set.
 * initBits records which booleans were supplied, with bit 1 for success and bit 2 for hasStar,
 * while issueId counts as set once it is non-null. build succeeds only when initBits is 3 and
 * issueId is present.
 */
package unnamed;

public final class StarIssueResultBuilder
{
    private String issueId;
    private boolean success;
    private boolean hasStar;
    private byte initBits;

    public final StarIssueResultEvent build()
    {
        String str;
        if (this.initBits == 3)
        {
            str = this.issueId;
            if (str != null)
            {
                return new StarIssueResultEvent(str, this.success, this.hasStar);
            }
        }
        // Names every missing property: with only setSuccess called, the message is "Missing
        // required properties: issueId hasStar".
        StringBuilder sb = new StringBuilder();
        if (this.issueId == null)
        {
            sb.append(" issueId");
        }
        if ((this.initBits & 1) == 0)
        {
            sb.append(" success");
        }
        if ((this.initBits & 2) == 0)
        {
            sb.append(" hasStar");
        }
        str = "Missing required properties:";
        String valueOf = String.valueOf(sb);
        throw new IllegalStateException(str.concat(valueOf));
    }

    public final void setHasStar(boolean hasStar)
    {
        this.hasStar = hasStar;
        // Setting bit 2 marks hasStar as supplied even when the value passed is false, which is
        // also the field's default.
        this.initBits = (byte) (this.initBits | 2);
    }

    public final void setIssueId(String issueId)
    {
        // Rejecting null here keeps null out of the event, whose equals and hashCode dereference
        // issueId.
        if (issueId == null)
        {
            throw new NullPointerException("Null issueId");
        }
        this.issueId = issueId;
    }

    public final void setSuccess(boolean success)
    {
        this.success = success;
        this.initBits = (byte) (this.initBits | 1);
    }

}
