/*
 * Immutable event pairing an IssueReport with a success flag; two events are equal when their
 * reports are equal and their flags match. userInput must be non-null, because equals and hashCode
 * dereference it. The hash reads the report's memoized hash field directly instead of calling
 * hashCode.
 */
package unnamed;

public final class SemanticAnalysisResultEvent
{
    private final IssueReport userInput;
    private final boolean success;

    /**
     * Always throws NullPointerException; build instances with the two-argument constructor.
     */
    public SemanticAnalysisResultEvent()
    {
        throw null;
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }
        if (object instanceof SemanticAnalysisResultEvent)
        {
            SemanticAnalysisResultEvent other = (SemanticAnalysisResultEvent) object;
            return this.userInput.equals(other.userInput) && this.success == other.success;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Message hash code, memoized unless the message is still mutable.
        ProtoMessage message = this.userInput;
        int messageHash;
        // A mutable message can still change, so its hash is computed on each call and never
        // stored.
        if (message.isMutable())
        {
            messageHash = message.computeHashCode();
        }
        else
        {
            messageHash = message.memoizedHashCode;
            // Zero means the hash has not been computed yet, so a report whose real hash is 0 is
            // recomputed on every call.
            if (messageHash == 0)
            {
                messageHash = message.computeHashCode();
                message.memoizedHashCode = messageHash;
            }
        }
        // 0xf4243 is 1000003, so this is ((hash ^ 1000003) * 1000003) ^ flag, where the flag is
        // 1231 for true and 1237 for false, as in Boolean.hashCode. This matches the seeded
        // pattern the other events use.
        return (messageHash ^ 0xf4243) * 1000003 ^ (this.success ? 1231 : 1237);
    }

    @Override
    public String toString()
    {
        String valueOfUserInput = String.valueOf(this.userInput);
        boolean success = this.success;
        return "SemanticAnalysisResultEvent{userInput=" + valueOfUserInput + ", success=" + success + "}";
    }

    public SemanticAnalysisResultEvent(IssueReport userInput, boolean success)
    {
        this.userInput = userInput;
        this.success = success;
    }
}
