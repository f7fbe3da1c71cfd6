package unnamed;

public class CheckedListPopup {
}
