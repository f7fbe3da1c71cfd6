package unnamed;

// Internal state machine continuation used by generated code.
public final class StateMachineContinuation extends jsr {
  final StateMachineHost owner;
  public int label;
  public Object result;

  public StateMachineContinuation(StateMachineHost owner, jsd completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object bP(Object invokeResult) {
    result = invokeResult;
    // Sets the top bit of label on every resume and leaves the lower 31 bits as they were; result
    // holds the resumed value.
    label |= 0x80000000;
    // Re-enter the host's state machine with this continuation.
    var res = owner.execute(null, null, this);
    return res;
  }
}
