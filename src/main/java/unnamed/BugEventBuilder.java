/*
 * Mutable staging object filled in through BugUserInputChange.newBuilder, which then builds either
 * a UserInputChangeEvent or a BugUserInputChange from the same four fields; both build methods
 * throw unless initBits is exactly 1.
 */
package unnamed;

public final class BugEventBuilder {
  public int type;
  public IssueReport userInput;
  public String deletedId;
  public AnswerList specificStatusIds;

  // 1 once the required type is set
  public byte initBits;

  public BugEventBuilder() {}


  public final UserInputChangeEvent buildEvent() {
    if (initBits != 1) {
      throw new IllegalStateException("Missing required properties: type");
    }
    return new UserInputChangeEvent(type, userInput, deletedId, specificStatusIds);
  }


  public final BugUserInputChange buildChange() {
    if (initBits != 1) {
      throw new IllegalStateException("Missing required properties: type");
    }
    return new BugUserInputChange(type, userInput, deletedId, specificStatusIds);
  }
}
