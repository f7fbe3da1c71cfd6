package unnamed;

public class CompanionDevice {
}
