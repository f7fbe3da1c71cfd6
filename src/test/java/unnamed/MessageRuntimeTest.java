/*
 * Plain JUnit tests, with no Robolectric runner, for the message builders and parser. Each message
 * is built through createBuilder, copyOnWrite, direct field writes on builder.instance, then
 * build(). The tests check that parseFrom on the serialized bytes gives an equal message, that a
 * built message is detached from later builder changes, and that malformed bytes raise
 * InvalidProtocolException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The message runtime that the store, the RPC layer and the app start rest on. */
public class MessageRuntimeTest {

  /** Builds the start-up properties the way BetterBugApplication does. */
  private static AppSpecificProperties properties(int buildType) {
    ProtoBuilder builder = AppSpecificProperties.DEFAULT_INSTANCE.createBuilder();
    // Copies only when the instance is immutable, so a builder already holding a private copy is
    // not copied again.
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    AppSpecificProperties instance = (AppSpecificProperties) builder.instance;
    instance.buildType_ = buildType;
    // The field and its presence bit, bit 0 of bitField0_, are written together for buildType_.
    instance.bitField0_ |= 1;
    return (AppSpecificProperties) builder.build();
  }

  @Test
  public void startUpPropertiesSurviveTheEnvelopeExtension() throws Exception {
    AppSpecificProperties properties = properties(3);
    ExtendableProtoBuilder envelopeBuilder = (ExtendableProtoBuilder) PropertiesEnvelope.DEFAULT_INSTANCE.createBuilder();
    // The properties travel as an extension inside the envelope, and both the envelope and the
    // bare properties must round-trip equal.
    envelopeBuilder.setExtension(AppSpecificProperties.PROPERTIES_EXTENSION, properties);
    PropertiesEnvelope envelope = (PropertiesEnvelope) envelopeBuilder.build();

    PropertiesEnvelope parsed = ProtoMessage.parseFrom(PropertiesEnvelope.DEFAULT_INSTANCE, envelope.toByteArray());
    assertEquals(envelope, parsed);
    assertEquals(properties, ProtoMessage.parseFrom(AppSpecificProperties.DEFAULT_INSTANCE, properties.toByteArray()));
  }

  @Test
  public void storedReportKeepsEveryField() throws Exception {
    ProtoBuilder builder = IssueReport.defaultInstance.createBuilder();
    builder.copyOnWrite();
    IssueReport report = (IssueReport) builder.instance;
    report.titleText = "12";
    report.actualText = "Camera freezes";
    report.description = "After rotating twice";
    report.severity = 2;
    report.verified = true;
    // 1L << 40 is 1,099,511,627,776, beyond int range, so this checks the long field keeps all 64
    // bits.
    report.fileSize = 1L << 40;
    // An attachment with no fields set must still count as one list entry after parsing.
    Attachment attachment = (Attachment) Attachment.DEFAULT_INSTANCE.createBuilder().build();
    builder.addAttachment(attachment);
    builder.addConnectedDevice("Watch");
    IssueReport built = (IssueReport) builder.build();

    IssueReport parsed = ProtoMessage.parseFrom(IssueReport.defaultInstance, built.bW());
    assertEquals(built, parsed);
    assertEquals("Camera freezes", parsed.actualText);
    // Attachments read back as ccList and connected devices as historyList.
    assertEquals(1, parsed.ccList.size());
    assertEquals("Watch", parsed.historyList.get(0));
  }

  @Test
  public void builtMessageDoesNotChangeWithItsBuilder() {
    ProtoBuilder builder = IssueReport.defaultInstance.createBuilder();
    builder.copyOnWrite();
    ((IssueReport) builder.instance).actualText = "first";
    IssueReport first = (IssueReport) builder.build();
    // Calling copyOnWrite again after build gives the builder a fresh instance, so writing
    // "second" leaves first untouched.
    builder.copyOnWrite();
    ((IssueReport) builder.instance).actualText = "second";
    IssueReport second = (IssueReport) builder.build();
    assertEquals("first", first.actualText);
    assertNotEquals(first, second);
  }

  @Test
  public void bytesThatAreNoMessageAreRefused() {
    // Bytes that are not a message must raise InvalidProtocolException rather than return a
    // partial result.
    assertThrows(InvalidProtocolException.class,
        () -> ProtoMessage.parseFrom(IssueReport.defaultInstance, new byte[] {(byte) 0xff, 1, 2}));
  }
}
