/*
 * Blocking client stub for the service's UploadBug call. build lets the base class copy the stub
 * with another channel or other call options. uploadBug gets its method descriptor, built once and
 * cached in TeresaProtos.uploadBugMethod, then sends the request and waits for the reply.
 */
package unnamed;

public final class TeresaStub
    extends BlockingStubBase {

  public TeresaStub(RpcChannel channel, RpcCallOptions callOptions) {
    super(channel, callOptions);
  }

  @Override
  protected final StubBase build(RpcChannel channel, RpcCallOptions callOptions) {
    return new TeresaStub(channel, callOptions);
  }

  public final UploadBugResponse uploadBug(UploadBugRequest request) {
    final RpcMethod localDescriptor;
    RpcMethod descriptor;
    RpcMethodBuilder w;

    // The fast path reads the cache without locking, and only a null sends the thread into the
    // lock.
    descriptor = TeresaProtos.uploadBugMethod;
    if (descriptor == null) {
      synchronized (TeresaProtos.class) {
        // The slot is re-read under the lock, so a descriptor built by a racing thread is reused
        // instead of rebuilt.
        localDescriptor = TeresaProtos.uploadBugMethod;
        if (localDescriptor == null) {
          w = RpcMethod.newBuilder();
          w.type = RpcMethodType.UNARY;
          // The full name joins the service name with the method name UploadBug.
          w.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "UploadBug");
          w.sampleToLocalTracing();
          UploadBugRequest requestPrototype = UploadBugRequest.DEFAULT_INSTANCE;
          ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
          // The request and response marshallers are each made from their type's default instance.
          w.requestMarshaller = new ProtoMarshaller(requestPrototype);
          w.responseMarshaller = new ProtoMarshaller(UploadBugResponse.DEFAULT_INSTANCE);
          descriptor = w.build();
          // The descriptor is stored only after build returns, so a thread on the fast path never
          // sees a half-built descriptor.
          TeresaProtos.uploadBugMethod = descriptor;
        } else {
          descriptor = localDescriptor;
        }
      }
    }
    Object ret;
    // Blocks the calling thread until the unary call returns, then casts the reply.
    ret = RpcCalls.blockingUnaryCall(this.channel, descriptor, this.callOptions, request);
    return (UploadBugResponse) ret;
  }
}
