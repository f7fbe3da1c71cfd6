/*
 * Implements a java.util.function.Function whose apply body is picked by an integer kind fixed at
 * construction, with target holding that kind's input. Kinds 0 and 1 turn an attachment code into
 * a symptom display name. Kinds 2 to 12 send target as a request through the TeresaStub passed to
 * apply; all of them except kind 5 make a blocking unary call with a lazily built method
 * descriptor. Kinds 13 to 16 do small lookups, mappings or string joins. The descriptor kinds
 * share static fields on TeresaProtos, each built once under that class's lock and reused by every
 * later call, while andThen and compose behave the same for every kind.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import com.google.android.apps.betterbug.filebugux.DynamicIssueCategoryViewLayout;

import java.time.Duration;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Function whose behaviour is chosen by {@code kind}; most kinds issue a unary TeresaService call.
 */
public final class DelegatingFunction implements Function {

    // Selects which body apply runs.
    private final int kind;
    /**
     * What this holds depends on kind: the layout for kinds 0 and 1, the request message for kinds
     * 2 to 12, a Context for 13, a FileContents for 14, a String suffix for 15, and a ValueMapper
     * for 16 and any other kind. apply casts it without checking, so a wrong pairing shows up as a
     * ClassCastException on the first apply, not here.
     */
    public final Object target;

    /**
     * Neither argument is checked. Any int is accepted, and kinds outside 0 to 16 fall through to
     * the ValueMapper branch of apply.
     */
    public DelegatingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch returns the interface's default andThen, and kinds 1 and 13 reach the default
     * label with the same result, so composition never depends on kind. Only apply does.
     */
    public final Function andThen(Function after) {
        switch (this.kind) {
            case 15:
                return Function.super.andThen(after);
            case 9:
                return Function.super.andThen(after);
            case 2:
                return Function.super.andThen(after);
            case 14:
                return Function.super.andThen(after);
            case 12:
                return Function.super.andThen(after);
            case 16:
                return Function.super.andThen(after);
            case 6:
                return Function.super.andThen(after);
            case 8:
                return Function.super.andThen(after);
            case 7:
                return Function.super.andThen(after);
            case 3:
                return Function.super.andThen(after);
            case 5:
                return Function.super.andThen(after);
            case 10:
                return Function.super.andThen(after);
            case 4:
                return Function.super.andThen(after);
            case 11:
                return Function.super.andThen(after);
            case 0:
                return Function.super.andThen(after);
            default:
                return Function.super.andThen(after);
        }
    }

    /**
     * The type arg must have depends on kind: an AttachmentRef for 0 and 1, a TeresaStub for 2 to
     * 12, an ItemEntry for 13, a String for 14 and a StringPair for 15. For 16 and other kinds it
     * is whatever target's map accepts.
     */
    @Override
    public final Object apply(Object arg) {
        switch (this.kind) {
            // Maps an attachment code to its symptom's display name. A code with no SymptomNameId falls
            // back to the unspecified symptom, so the string lookup always gets a resource.
            case 0:
                {
                    AttachmentRef componentId = (AttachmentRef) arg;
                    Context context = ((DynamicIssueCategoryViewLayout) this.target).getContext();
                    SymptomNameId symptom = SymptomNameId.fromId(componentId.code);
                    return context.getString(IssueCatalog.getSymptomNameRes(symptom == null ? SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID : symptom));
                }
            // Like kind 0, but returns a Pair of the resolved SymptomNameId and its display
            // string, read through the layout's Resources. Both halves use the UNSPECIFIED
            // fallback for an unknown code, so the pair's enum and its text stay consistent.
            case 1:
                {
                    AttachmentRef componentId = (AttachmentRef) arg;
                    SymptomNameId symptom = SymptomNameId.fromId(componentId.code);
                    if (symptom == null) {
                        symptom = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                    }
                    Resources resources = ((DynamicIssueCategoryViewLayout) this.target).getResources();
                    SymptomNameId symptomForName = SymptomNameId.fromId(componentId.code);
                    return Pair.create(symptom, resources.getString(IssueCatalog.getSymptomNameRes(symptomForName == null ? SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID : symptomForName)));
                }
            // Calls GetIssues with target as the request and returns the GetIssuesResponse reply.
            case 2:
                {
                    ServiceStub stub = (TeresaStub) arg;
                    RpcChannel channel = stub.channel;
                    // The cached descriptor is read before any locking, so once it exists a call
                    // takes no lock.
                    RpcMethod method = TeresaProtos.listStatusMethod;
                    if (method == null) {
                        // The re-read inside the TeresaProtos class lock means two threads racing
                        // on the first call build and store one descriptor, and the slower one
                        // reuses it.
                        synchronized (TeresaProtos.class) {
                            method = TeresaProtos.listStatusMethod;
                            if (method == null) {
                                RpcMethodBuilder builder = RpcMethod.newBuilder();
                                builder.type = RpcMethodType.UNARY;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "GetIssues");
                                builder.sampleToLocalTracing();
                                ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                                // Both marshallers are created from the default instances of the
                                // request and reply message types. The cast in the return
                                // statement uses the same reply type.
                                builder.requestMarshaller = new ProtoMarshaller(GetIssuesRequest.DEFAULT_INSTANCE);
                                builder.responseMarshaller = new ProtoMarshaller(GetIssuesResponse.DEFAULT_INSTANCE);
                                method = builder.build();
                                TeresaProtos.listStatusMethod = method;
                            }
                        }
                    }
                    // target goes out unchanged as the request, together with the stub's own
                    // channel and callOptions.
                    Object request = this.target;
                    return (GetIssuesResponse) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
                }
            // Same lazy-descriptor pattern as kind 2, for FetchIssueInfoAndComments. The
            // descriptor is cached in cancelBugMethod, and the reply is an IssueInfoResponse.
            case 3:
                {
                    ServiceStub stub = (TeresaStub) arg;
                    RpcChannel channel = stub.channel;
                    RpcMethod method = TeresaProtos.cancelBugMethod;
                    if (method == null) {
                        synchronized (TeresaProtos.class) {
                            method = TeresaProtos.cancelBugMethod;
                            if (method == null) {
                                RpcMethodBuilder builder = RpcMethod.newBuilder();
                                builder.type = RpcMethodType.UNARY;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "FetchIssueInfoAndComments");
                                builder.sampleToLocalTracing();
                                ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                                builder.requestMarshaller = new ProtoMarshaller(FileDescriptorInfo.defaultInstance);
                                builder.responseMarshaller = new ProtoMarshaller(IssueInfoResponse.DEFAULT_INSTANCE);
                                method = builder.build();
                                TeresaProtos.cancelBugMethod = method;
                            }
                        }
                    }
                    Object request = this.target;
                    return (IssueInfoResponse) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
                }
            // Kind 4 calls ProposeBug and caches its descriptor in getVersionMethod. Requests are
            // marshalled as Envelope and replies as BatchList, which is the type the result is
            // cast to. The cache field is tied to this RPC only by this case.
            case 4:
                {
                    ServiceStub stub = (TeresaStub) arg;
                    RpcChannel channel = stub.channel;
                    RpcMethod method = TeresaProtos.getVersionMethod;
                    if (method == null) {
                        synchronized (TeresaProtos.class) {
                            method = TeresaProtos.getVersionMethod;
                            if (method == null) {
                                RpcMethodBuilder builder = RpcMethod.newBuilder();
                                builder.type = RpcMethodType.UNARY;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "ProposeBug");
                                builder.sampleToLocalTracing();
                                ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                                builder.requestMarshaller = new ProtoMarshaller(Envelope.defaultInstance);
                                builder.responseMarshaller = new ProtoMarshaller(BatchList.defaultInstance);
                                method = builder.build();
                                TeresaProtos.getVersionMethod = method;
                            }
                        }
                    }
                    Object request = this.target;
                    return (BatchList) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
                }
            // Kind 5 builds no descriptor here: it casts target to UploadBugRequest, passes it to
            // the stub's uploadBug and returns what that call returns.
            case 5:
                return ((TeresaStub) arg).uploadBug((UploadBugRequest) this.target);
            // Kind 6 calls ProposeBugForSemanticAnalysis, with its descriptor cached in
            // streamEventsMethod, an Identity request type and a Group reply. It first switches to
            // the stub returned by withDeadlineAfter, which receives a one-minute Duration
            // converted by ListAppender.toNanos and tagged as nanoseconds.
            case 6:
                {
                    TeresaStub teresaStub = (TeresaStub) arg;
                    ServiceStub stub = (TeresaStub) teresaStub.withDeadlineAfter(ListAppender.toNanos(Duration.ofMinutes(1L)), TimeUnit.NANOSECONDS);
                    // channel and callOptions come from the stub that carries the deadline, not
                    // from the argument.
                    RpcChannel channel = stub.channel;
                    RpcMethod method = TeresaProtos.streamEventsMethod;
                    if (method == null) {
                        synchronized (TeresaProtos.class) {
                            method = TeresaProtos.streamEventsMethod;
                            if (method == null) {
                                RpcMethodBuilder builder = RpcMethod.newBuilder();
                                builder.type = RpcMethodType.UNARY;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "ProposeBugForSemanticAnalysis");
                                builder.sampleToLocalTracing();
                                ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                                builder.requestMarshaller = new ProtoMarshaller(Identity.defaultInstance);
                                builder.responseMarshaller = new ProtoMarshaller(Group.defaultInstance);
                                method = builder.build();
                                TeresaProtos.streamEventsMethod = method;
                            }
                        }
                    }
                    Object request = this.target;
                    return (Group) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
                }
            // Kind 7 calls SyncIssuesStatus and caches its descriptor in deleteBugMethod. Requests
            // are marshalled as ItemList2 and replies as AttachmentList3, the returned type.
            case 7:
                {
                    ServiceStub stub = (TeresaStub) arg;
                    RpcChannel channel = stub.channel;
                    RpcMethod method = TeresaProtos.deleteBugMethod;
                    if (method == null) {
                        synchronized (TeresaProtos.class) {
                            method = TeresaProtos.deleteBugMethod;
                            if (method == null) {
                                RpcMethodBuilder builder = RpcMethod.newBuilder();
                                builder.type = RpcMethodType.UNARY;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "SyncIssuesStatus");
                                builder.sampleToLocalTracing();
                                ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                                builder.requestMarshaller = new ProtoMarshaller(ItemList2.DEFAULT_INSTANCE);
                                builder.responseMarshaller = new ProtoMarshaller(AttachmentList3.DEFAULT_INSTANCE);
                                method = builder.build();
                                TeresaProtos.deleteBugMethod = method;
                            }
                        }
                    }
                    Object request = this.target;
                    return (AttachmentList3) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
                }
            // Kind 8 calls UpdateStarIssueStatus and caches its descriptor in getBugMethod.
            // Requests are marshalled as CounterMetrics, and the reply is an EmptyMessage.
            case 8:
                {
                    ServiceStub stub = (TeresaStub) arg;
                    RpcChannel channel = stub.channel;
                    RpcMethod method = TeresaProtos.getBugMethod;
                    if (method == null) {
                        synchronized (TeresaProtos.class) {
                            method = TeresaProtos.getBugMethod;
                            if (method == null) {
                                RpcMethodBuilder builder = RpcMethod.newBuilder();
                                builder.type = RpcMethodType.UNARY;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "UpdateStarIssueStatus");
                                builder.sampleToLocalTracing();
                                ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                                builder.requestMarshaller = new ProtoMarshaller(CounterMetrics.DEFAULT_INSTANCE);
                                builder.responseMarshaller = new ProtoMarshaller(EmptyMessage.DEFAULT_INSTANCE);
                                method = builder.build();
                                TeresaProtos.getBugMethod = method;
                            }
                        }
                    }
                    Object request = this.target;
                    return (EmptyMessage) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
                }
            // Kind 9 calls UploadBugAttachment and caches its descriptor in getStatusMethod, with
            // UploadAttachmentRequest as the request type and UploadAttachmentResponse as the
            // reply.
            case 9:
                {
                    ServiceStub stub = (TeresaStub) arg;
                    RpcChannel channel = stub.channel;
                    RpcMethod method = TeresaProtos.getStatusMethod;
                    if (method == null) {
                        synchronized (TeresaProtos.class) {
                            method = TeresaProtos.getStatusMethod;
                            if (method == null) {
                                RpcMethodBuilder builder = RpcMethod.newBuilder();
                                builder.type = RpcMethodType.UNARY;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "UploadBugAttachment");
                                builder.sampleToLocalTracing();
                                ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                                builder.requestMarshaller = new ProtoMarshaller(UploadAttachmentRequest.defaultInstance);
                                builder.responseMarshaller = new ProtoMarshaller(UploadAttachmentResponse.DEFAULT_INSTANCE);
                                method = builder.build();
                                TeresaProtos.getStatusMethod = method;
                            }
                        }
                    }
                    Object request = this.target;
                    return (UploadAttachmentResponse) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
                }
            // Kind 10 calls UploadFcmInfo and caches its descriptor in updateBugMethod. Requests
            // are marshalled as AccountInfo and replies as VersionInfo.
            case 10:
                {
                    ServiceStub stub = (TeresaStub) arg;
                    RpcChannel channel = stub.channel;
                    RpcMethod method = TeresaProtos.updateBugMethod;
                    if (method == null) {
                        synchronized (TeresaProtos.class) {
                            method = TeresaProtos.updateBugMethod;
                            if (method == null) {
                                RpcMethodBuilder builder = RpcMethod.newBuilder();
                                builder.type = RpcMethodType.UNARY;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "UploadFcmInfo");
                                builder.sampleToLocalTracing();
                                ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                                builder.requestMarshaller = new ProtoMarshaller(AccountInfo.DEFAULT_INSTANCE);
                                builder.responseMarshaller = new ProtoMarshaller(VersionInfo.DEFAULT_INSTANCE);
                                method = builder.build();
                                TeresaProtos.updateBugMethod = method;
                            }
                        }
                    }
                    Object request = this.target;
                    return (VersionInfo) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
                }
            // Kind 11 calls VoteIssue and caches its descriptor in createBugMethod, with
            // VoteIssueRequest and VoteIssueResponse as the request and reply types.
            case 11:
                {
                    ServiceStub stub = (TeresaStub) arg;
                    RpcChannel channel = stub.channel;
                    RpcMethod method = TeresaProtos.createBugMethod;
                    if (method == null) {
                        synchronized (TeresaProtos.class) {
                            method = TeresaProtos.createBugMethod;
                            if (method == null) {
                                RpcMethodBuilder builder = RpcMethod.newBuilder();
                                builder.type = RpcMethodType.UNARY;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "VoteIssue");
                                builder.sampleToLocalTracing();
                                ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                                builder.requestMarshaller = new ProtoMarshaller(VoteIssueRequest.defaultInstance);
                                builder.responseMarshaller = new ProtoMarshaller(VoteIssueResponse.defaultInstance);
                                method = builder.build();
                                TeresaProtos.createBugMethod = method;
                            }
                        }
                    }
                    Object request = this.target;
                    return (VoteIssueResponse) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
                }
            // Kind 12 calls GetTelemetryData and caches its descriptor in listAccountsMethod.
            // Requests are marshalled as Header and replies as Metric.
            case 12:
                {
                    ServiceStub stub = (TeresaStub) arg;
                    RpcChannel channel = stub.channel;
                    RpcMethod method = TeresaProtos.listAccountsMethod;
                    if (method == null) {
                        synchronized (TeresaProtos.class) {
                            method = TeresaProtos.listAccountsMethod;
                            if (method == null) {
                                RpcMethodBuilder builder = RpcMethod.newBuilder();
                                builder.type = RpcMethodType.UNARY;
                                builder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.wireless.android.tools.betterbug.protos.TeresaService", "GetTelemetryData");
                                builder.sampleToLocalTracing();
                                ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                                builder.requestMarshaller = new ProtoMarshaller(Header.defaultInstance);
                                builder.responseMarshaller = new ProtoMarshaller(Metric.defaultInstance);
                                method = builder.build();
                                TeresaProtos.listAccountsMethod = method;
                            }
                        }
                    }
                    Object request = this.target;
                    return (Metric) RpcCalls.blockingUnaryCall(channel, method, stub.callOptions, request);
                }
            // Kind 13 maps the entry's typeValue through ErrorLogUtil.typeOf and asks
            // FeatureToggle for that device type's name, using target as the Context. A result of
            // 0 is replaced by 1, so an entry whose type maps to 0 gets the name for type 1.
            case 13:
                {
                    int deviceType = ErrorLogUtil.typeOf(((ItemEntry) arg).typeValue);
                    if (deviceType == 0) {
                        deviceType = 1;
                    }
                    return FeatureToggle.getDeviceTypeName((Context) this.target, deviceType);
                }
            // Kind 14 looks up the String argument in the FileContents target and casts the result
            // to IssueCategory. What a missing key yields is up to FileContents.get.
            case 14:
                return (IssueCategory) ((FileContents) this.target).get((String) arg);
            // Kind 15 appends a space and the target string to both halves of a StringPair. For
            // pair ("a", "b") and target "x" the result is ("a x", "b x"). Both halves are cast to
            // String first.
            case 15:
                {
                    StringPair pair = (StringPair) arg;
                    String first = (String) pair.first;
                    String suffix = (String) this.target;
                    return new StringPair<>(first + " " + suffix, ((String) pair.second) + " " + suffix);
                }
            // Kind 16, and any kind without its own case (below 0, or above 16), hands the
            // argument to target's map and returns the result unchanged.
            case 16:
                return ((ValueMapper) this.target).map(arg);
            default:
                return ((ValueMapper) this.target).map(arg);
        }
    }

    /**
     * As with andThen, every kind returns the interface's default compose, so the function built
     * before this one always runs first and feeds apply.
     */
    public final Function compose(Function function) {
        switch (this.kind) {
            case 0:
                return Function.super.compose(function);
            case 1:
                return Function.super.compose(function);
            case 2:
                return Function.super.compose(function);
            case 3:
                return Function.super.compose(function);
            case 4:
                return Function.super.compose(function);
            case 5:
                return Function.super.compose(function);
            case 6:
                return Function.super.compose(function);
            case 7:
                return Function.super.compose(function);
            case 8:
                return Function.super.compose(function);
            case 9:
                return Function.super.compose(function);
            case 10:
                return Function.super.compose(function);
            case 11:
                return Function.super.compose(function);
            case 12:
                return Function.super.compose(function);
            case 13:
                return Function.super.compose(function);
            case 14:
                return Function.super.compose(function);
            case 15:
                return Function.super.compose(function);
            case 16:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
