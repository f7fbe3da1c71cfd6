package unnamed;

import android.content.Context;

/**
 * Transport factory which uses proto format.
 *
 */
final class ProtoTransportFactory implements TransportFactory {
  private final Context appContext;

  // Constructor for the ProtoTransportFactory class, which takes in a Context object as a parameter
  // and assigns it to the instance variable appContext.
  public ProtoTransportFactory(Context context) {
    // The Context object is assigned to the instance variable appContext.
    this.appContext = context;
  }

  /**
   * This method is used to create a HeartBeatStore object in proto format.
   * It uses the provided Encoding object to check if it is "proto" encoding, 
   * and throws an IllegalArgumentException if the Encoding is not "proto".
   * 
   * @param heartBeatStoreBuilder the Encoding object to be used
   * @return HeartBeatStore a heartbeat store object in proto format 
   */
  @Override
  public HeartBeatStore createTransport(Encoding heartBeatStoreBuilder) {
    // Check if the Encoding is "proto"
    if (!new Encoding().equals(heartBeatStoreBuilder)) {
      throw new IllegalArgumentException(
          "Only \"proto\" encoding is supported by firelog1p. Got: "
              + heartBeatStoreBuilder.toString());
    }

    // Create and return new HeartBeatStore object
    return new HeartBeatStore(
      this.appContext, (byte[]) null);
  }
}
