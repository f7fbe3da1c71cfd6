/*
 * Immutable value describing one change to a bug's user input: a numeric type plus the payload
 * field that type uses. fromEvent and fromUserInput convert to and from UserInputChangeEvent
 * through a BugEventBuilder from newBuilder, which sets the type and the initBits flag the build
 * methods require. equals and hashCode compare all four fields.
 */
package unnamed;

/** A change to a bug's user input, tagged with its event type. */
public final class BugUserInputChange {
  private final int type;
  public final IssueReport userInput;
  public final String deletedId;
  public final AnswerList specificStatusIds;

  /**
   * Always throws a NullPointerException, so instances come only from the four-argument
   * constructor.
   */
  public BugUserInputChange() {
    throw null;
  }

  /**
   * Keeps only the payload field that belongs to the event's type: 11 keeps userInput, 12 keeps
   * deletedId, 13 to 15 keep the status id list, and any other type throws. Example: a type 12
   * event that also carries userInput yields a change whose userInput is null.
   */
  public static BugUserInputChange fromEvent(UserInputChangeEvent event) {
    int type = event.type;
    switch (type) {
      case 11:
        {
          BugEventBuilder builder = newBuilder(type);
          builder.userInput = event.userInput;
          return builder.buildChange();
        }
      case 12:
        {
          BugEventBuilder builder = newBuilder(type);
          builder.deletedId = event.deletedId;
          return builder.buildChange();
        }
      case 13:
      case 14:
      case 15:
        {
          BugEventBuilder builder = newBuilder(type);
          builder.specificStatusIds = (AnswerList) event.listOfIdsToBeMarkedAsSpecificStatus;
          return builder.buildChange();
        }
      default:
        throw new IllegalStateException(ErrorLogUtil.concat(type, "Event has invalid type: "));
    }
  }

  /**
   * Wraps the input in a type 11 event with the other payload fields left null.
   */
  public static UserInputChangeEvent fromUserInput(IssueReport input) {
    BugEventBuilder builder = newBuilder(11);
    builder.userInput = input;
    return builder.buildEvent();
  }

  public static BugEventBuilder newBuilder(int type) {
    BugEventBuilder builder = new BugEventBuilder();
    builder.type = type;
    // Marks the required type as set
    builder.initBits = 1;
    return builder;
  }

  public final boolean isTypeTwelve() {
    return type == 12;
  }

  public final boolean hasType(int type) {
    return this.type == type;
  }

  public final boolean isTypeEleven() {
    return type == 11;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BugUserInputChange) {
      BugUserInputChange other = (BugUserInputChange) o;
      if (type == other.type) {
        if (userInput == null ? other.userInput == null : userInput.equals(other.userInput)) {
          if (deletedId == null ? other.deletedId == null : deletedId.equals(other.deletedId)) {
            if (specificStatusIds == null
                ? other.specificStatusIds == null
                : specificStatusIds.equals(other.specificStatusIds)) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Combines the four field hashes with the multiplier 1000003, wrapping on int overflow; the
   * userInput hash comes from the proto message and is cached only when the message is immutable.
   */
  @Override
  public final int hashCode() {
    ProtoMessage input = this.userInput;
    int inputHash;
    if (input == null) {
      inputHash = 0;
    } else if (input.isMutable()) {
      inputHash = input.computeHashCode();
    } else {
      // Immutable messages cache their hash
      inputHash = input.memoizedHashCode;
      // Zero marks the cache as empty, so an input whose real hash is 0 is recomputed on every
      // call.
      if (inputHash == 0) {
        inputHash = input.computeHashCode();
        input.memoizedHashCode = inputHash;
      }
    }
    int deletedIdHash = deletedId == null ? 0 : deletedId.hashCode();
    int statusIdsHash = specificStatusIds != null ? specificStatusIds.hashCode() : 0;
    return ((inputHash ^ (type ^ 1000003) * 1000003) * 1000003 ^ deletedIdHash) * 1000003
        ^ statusIdsHash;
  }

  @Override
  public final String toString() {
    return "BugUserInputChange{type=" + type
        + ", userInput=" + String.valueOf(userInput)
        + ", deletedId=" + deletedId
        + ", listOfIdsToBeMarkedAsSpecificStatus=" + String.valueOf(specificStatusIds) + "}";
  }

  public BugUserInputChange(
      int type, IssueReport userInput, String deletedId, AnswerList specificStatusIds) {
    this.type = type;
    this.userInput = userInput;
    this.deletedId = deletedId;
    this.specificStatusIds = specificStatusIds;
  }
}
