/*
 * Mutable builder for VoteIssueResultEvent that needs all three properties before build succeeds.
 * The two strings count as set once non-null, and their setters reject null. initBits is a single
 * flag that setSuccess sets to 1, because success is the only primitive property.
 */
package unnamed;

public final class VoteIssueResultBuilder
{
    private String issueId;
    private String deleteUserInputId;
    private boolean success;
    private byte initBits;

    public final VoteIssueResultEvent build()
    {
        String str;
        // Requires initBits to be 1 and both strings to be non-null; any other state falls through
        // to the error below.
        if (this.initBits == 1)
        {
            str = this.issueId;
            if (str != null)
            {
                str = this.deleteUserInputId;
                if (str != null)
                {
                    return new VoteIssueResultEvent(this.issueId, this.deleteUserInputId, this.success);
                }
            }
        }
        // Example: with only setIssueId called, the message is "Missing required properties:
        // deleteUserInputId success".
        StringBuilder sb = new StringBuilder();

        if (this.issueId == null)
        {
            sb.append(" issueId");
        }
        if (this.deleteUserInputId == null)
        {
            sb.append(" deleteUserInputId");
        }
        if (this.initBits == 0)
        {
            sb.append(" success");
        }
        String valueOf = String.valueOf(sb);
        throw new IllegalStateException("Missing required properties:".concat(valueOf));
    }

    public final void setDeleteUserInputId(String deleteUserInputId)
    {
        if (deleteUserInputId == null)
        {
            throw new NullPointerException("Null deleteUserInputId");
        }
        this.deleteUserInputId = deleteUserInputId;
    }

    public final void setIssueId(String issueId)
    {
        if (issueId == null)
        {
            throw new NullPointerException("Null issueId");
        }
        this.issueId = issueId;
    }

    public final void setSuccess(boolean success)
    {
        this.success = success;
        // Assigning 1 instead of OR-ing a bit is enough because there is only one flag; a false
        // value still counts as supplied.
        this.initBits = 1;
    }
}
