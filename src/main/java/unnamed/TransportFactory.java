package unnamed;

/***
 * Creates {@link HeartBeatStore} using {@link Encoding}.
 *
 */
public interface TransportFactory {
  HeartBeatStore createTransport(Encoding heartBeatStoreBuilder);
}
