/*
 * Statuses are compared by their code string, not by identity. readResponse builds a new RpcStatus
 * from the wire and checks its code against the code of OK. The shared constants carry empty
 * descriptions, and withDescription returns a copy, so the constants themselves are never changed.
 */
package unnamed;

/**
 * The outcome of a call to the issue-tracker service: a status code name (such as
 * {@code UNAUTHENTICATED}) and a description.
 */
public final class RpcStatus {
    public static final RpcStatus OK = new RpcStatus("OK", "");
    public static final RpcStatus UNAUTHENTICATED = new RpcStatus("UNAUTHENTICATED", "");
    public static final RpcStatus UNAVAILABLE = new RpcStatus("UNAVAILABLE", "");
    public static final RpcStatus DEADLINE_EXCEEDED = new RpcStatus("DEADLINE_EXCEEDED", "");
    public static final RpcStatus INTERNAL = new RpcStatus("INTERNAL", "");

    public final String code;
    public final String description;

    public RpcStatus(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The same code with another description. */
    public RpcStatus withDescription(String description) {
        return new RpcStatus(code, description);
    }

    @Override
    public String toString() {
        // UNAVAILABLE described as svc:8080 prints as UNAVAILABLE: svc:8080, while a constant with
        // no description prints as its code alone.
        return description.isEmpty() ? code : code + ": " + description;
    }
}
