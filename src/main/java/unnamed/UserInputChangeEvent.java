/*
 * Carries one change to stored user input: an int type, the affected IssueReport, a deleted id and
 * a list of ids. The last three may be null, and equals, hashCode and toString all allow for that.
 */
package unnamed;

/** Event describing a change to user input. */
public final class UserInputChangeEvent {
  public final int type;

  public final IssueReport userInput;

  public final String deletedId;

  // List of ids to be marked as specific status.
  public final fze listOfIdsToBeMarkedAsSpecificStatus;

  /**
   * Always throws a NullPointerException; real instances come from the four-argument constructor.
   */
  public UserInputChangeEvent() {
    throw null;
  }

  public static BugEventBuilder builder(int type) {
    BugEventBuilder bugUserInputChangeEventAutoValueBuilder = new BugEventBuilder();
    bugUserInputChangeEventAutoValueBuilder.type = type;
    bugUserInputChangeEventAutoValueBuilder.initBits = 1;
    return bugUserInputChangeEventAutoValueBuilder;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserInputChangeEvent) {
      UserInputChangeEvent bugUserInputChangeEvent = (UserInputChangeEvent) o;
      if (type == ((UserInputChangeEvent) o).type) {
        IssueReport currentUserInput = userInput;
        IssueReport otherUserInput = bugUserInputChangeEvent.userInput;
        if (currentUserInput == null ? otherUserInput == null : currentUserInput.equals(otherUserInput)) {
          String currentDeletedId = deletedId;
          String otherDeletedId = bugUserInputChangeEvent.deletedId;
          if (currentDeletedId == null ? otherDeletedId == null : currentDeletedId.equals(otherDeletedId)) {
            fze currentList = listOfIdsToBeMarkedAsSpecificStatus;
            fze otherList = bugUserInputChangeEvent.listOfIdsToBeMarkedAsSpecificStatus;
            // The id lists are compared through ewk.D rather than equals, while hashCode uses the
            // list's own hashCode; the two must agree for equal events to hash alike.
            if (currentList == null ? otherList == null : ewk.D(currentList, otherList)) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A null userInput hashes to 0. Otherwise the value cached in aW is reused while it is
    // nonzero, so a q() result of 0 is recomputed on every call, and this method writes into the
    // userInput object.
    hzv userInput = this.userInput;
    int userInputHash;
    if (userInput == null) {
      userInputHash = 0;
    } else if (userInput.I()) {
      userInputHash = userInput.q();
    } else {
      userInputHash = userInput.aW;
      if (userInputHash == 0) {
        userInputHash = userInput.q();
        userInput.aW = userInputHash;
      }
    }

    int hash = (type ^ 1000003) * 1000003 ^ userInputHash;

    String deletedIdString = deletedId;
    int deletedIdStringHash = deletedIdString == null ? 0 : deletedIdString.hashCode();

    fze idList = listOfIdsToBeMarkedAsSpecificStatus;
    int idListHash = idList != null ? idList.hashCode() : 0;

    // Each field is folded in as hash * 1000003 ^ fieldHash, in the order type, userInput,
    // deletedId, id list, so reordering the fields changes every hash.
    return (hash * 1000003 ^ deletedIdStringHash) * 1000003 ^ idListHash;
  }

  @Override
  public final String toString() {
    fze idList = listOfIdsToBeMarkedAsSpecificStatus;
    String userInputString = String.valueOf(userInput);
    String idListString = String.valueOf(idList);

    StringBuilder sb = new StringBuilder();
    sb.append("BugUserInputChangeEvent{");
    sb.append("type=");
    sb.append(type);
    sb.append(", userInput=");
    sb.append(userInputString);
    sb.append(", deletedId=");
    sb.append(deletedId);
    sb.append(", listOfIdsToBeMarkedAsSpecificStatus=");
    sb.append(idListString);
    sb.append("}");
    return sb.toString();
  }

  public UserInputChangeEvent(
      int type,
      IssueReport userInput,
      String deletedId,
      fze listOfIdsToBeMarkedAsSpecificStatus) {
    this.type = type;
    this.userInput = userInput;
    this.deletedId = deletedId;
    this.listOfIdsToBeMarkedAsSpecificStatus = listOfIdsToBeMarkedAsSpecificStatus;
  }
}
