package unnamed;

/** How many messages a method of the issue-tracker service takes and answers. */
public enum RpcMethodType {
    /** One request message, one response message. */
    UNARY
}
