/*
 * Holds, unchanged, the three values that a message class hands back from its dispatch method.
 * Nothing shown here reads them, and the two subclasses add only their names.
 */
package unnamed;

/**
 * A message class's field layout as its dispatch method gives it (operation 3): the default
 * instance, the info string and the objects that go with it. The files keep the string and the
 * objects blank; serialization works from the message's declared fields instead.
 */
public class MessageInfo {
    final ProtoMessage defaultInstance;
    final String info;
    final Object[] objects;

    public MessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
