/*
 * Runs after a client task finishes and picks the result to return, based on kind and on whether
 * the task succeeded.
 */
package unnamed;

/**
 * Continues a configuration client call. Kind 1 is the fallback of a runtime-properties write: if
 * the write failed, the raw properties bytes are stored through setProperties instead.
 */
public final class TaskContinuationLambda implements ResultSource.Continuation {
    /**
     * The fields are untyped and cast only on the fallback path. For kind 1 they must be a
     * PhenotypeApiClient, a package name String and a byte array.
     */
    private final Object client;
    private final Object configPackage;
    private final Object bytes;
    private final int kind;

    public TaskContinuationLambda(Object client, Object configPackage, Object bytes, int kind) {
        this.client = client;
        this.configPackage = configPackage;
        this.bytes = bytes;
        this.kind = kind;
    }

    /** Returns the result of the finished call, or of the fallback when it failed. */
    @Override
    public Object then(ResultSource task) {
        // A successful task, or any kind but 1, passes the task's own result through. For example,
        // kind 1 with a failed write calls setProperties and returns that call's result instead.
        if (kind == 1 && !task.isSuccessful()) {
            return ((PhenotypeApiClient) client).setProperties((String) configPackage, (byte[]) bytes).getResult();
        }
        return task.getResult();
    }
}
