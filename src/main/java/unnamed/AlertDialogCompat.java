package unnamed;

public class AlertDialogCompat {
}
