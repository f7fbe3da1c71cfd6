/*
 * Turns a CardViewModel's live values into a CardModel for display and keeps that model in step
 * with them. The constructor asks the Scheduler for three ColorSources (DispatchFunction2 kinds 3,
 * 4 and 5) and builds header, body and footer transforms over them. subscribe attaches a
 * ForwardingObserver to each live value and then starts the card. unsubscribe detaches the same
 * set, stops the card and registers the color sources with kinds 1, 0 and 2. buildCard reads the
 * current values and returns null while the card is hidden or lacks an image or label.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Objects;

/** Observes the live data of a card and builds the card model shown for it. */
public class CardPresenter {

  /**
   * The card whose values buildCard reads and whose live values are observed between subscribe and
   * unsubscribe.
   */
  private final CardViewModel card;
  public final CoroutineScope2 scope;
  public final Scheduler dispatcher;
  public final Transform emitter;

  public boolean enabled;
  /** Handles clicks on the card's colors. */
  public ColorClickHandler clickHandler;
  /** Makes the callback that receives a color for a resolved value. */
  public ColorCallbackFactory callbackFactory;
  /** Hands a color source's colors to such a callback. */
  public ColorObserver colorObserver;

  /**
   * Receives changes from most of the card's live values; it is created with this presenter and
   * kind 4.
   */
  public final Transform dismissAction;
  private final int cornerRadius;

  /**
   * Color sources from the Scheduler. background colors the card model and feeds the header and
   * body flows; the two palettes color the header and footer tags.
   */
  private final ColorSource background;
  private final ColorSource primaryPalette;
  private final ColorSource secondaryPalette;

  /**
   * These transforms observe clickHandler, body and footer; bodyFlow combines primaryPalette with
   * background.
   */
  private final Transform headerFlow;
  private final Transform bodyFlow;
  private final Transform footerFlow;

  /** Creates a new instance of CardPresenter. */
  public CardPresenter(
      CardViewModel card,
      CoroutineScope2 scope,
      Scheduler dispatcher,
      Transform emitter) {
    this.scope = scope;
    this.dismissAction = new CardClickHandler(this, 4);
    this.card = card;
    this.dispatcher = dispatcher;
    this.emitter = emitter;
    int dismissActionKey = Defaults.defaultValue;
    this.cornerRadius = Defaults.cornerRadius();

    this.background = dispatcher.schedule(new DispatchFunction2(3));
    this.primaryPalette = dispatcher.schedule(new DispatchFunction2(4));
    this.secondaryPalette = dispatcher.schedule(new DispatchFunction2(5));
    this.headerFlow = new WorkSpecQueryFunction(this, background, null, 4);
    this.bodyFlow = new WorkSpecQueryFunction(this, primaryPalette, background, 4);
    this.footerFlow = new WorkSpecQueryFunction(this, secondaryPalette, null, 4);
  }

  /**
   * An empty tag list gives null. Otherwise each tag becomes a TextValue, so tags a and b give two
   * values grouped with the given color source, the kind and ColorRole.PRIMARY. A null tag throws
   * NullPointerException from requireNonNull.
   */
  private static TagGroup createTagGroup(
      AnswerList tags, ColorSource colorSourceColorRole, int kind) {
    if (!tags.isEmpty()) {
      ArrayList tagValues = new ArrayList<>(CollectionUtils.initialCapacity(tags));
      for (String tag : (Iterable<String>) tags) {
        tagValues.add(new TextValue(Objects.requireNonNull(tag)));
      }
      return new TagGroup(
          tagValues,
          colorSourceColorRole,
          kind,
          ColorRole.PRIMARY,
          new TagBuilder(null));
    }
    return null;
  }

  public CardWithViewModelData buildCard() {
    CardImage image = (CardImage) card.drawable.getValue();
    CardLabel label = (CardLabel) card.label.getValue();

    // A hidden card, or one whose drawable or label value is still null, gets no model at all.
    if (!card.getVisible() || image == null || label == null) {
      return null;
    }
    CardBackground cardBackground = null;
    Drawable imageDrawable = image.drawable;
    // A drawable takes precedence; the background falls back to the image's resource id only when
    // there is no drawable.
    if (imageDrawable != null) {
      cardBackground =
          new CardBackground(new ImageDrawableData(imageDrawable, image.circular, 4));
    } else {
      cardBackground = new CardBackground(new ImageResourceData(image.resId, image.circular, null));
    }

    TextStyle titleStyle = new TextStyle(new TextValue(label.text), ColorRole.ON_SURFACE, 2, 3);
    TextStyle secondaryStyle;
    Optional2 subtitle = (Optional2) card.subtitle.getValue();
    // The subtitle line appears only when the optional is present and holds a string.
    if (subtitle != null && subtitle.orNull() != null) {
      secondaryStyle =
          new TextStyle(
              new TextValue((String) subtitle.orNull()), ColorRole.ON_SURFACE_VARIANT, 4, 3);
    } else {
      secondaryStyle = null;
    }

    ImageData imageData = null;
    Optional2 optionalIcon = (Optional2) card.icon.getValue();
    // Icon data is built only from a present, non-null Drawable and is never circular.
    if (optionalIcon != null && ((Drawable) optionalIcon.orNull()) != null) {
      imageData =
          new ImageData(
              new ImageDrawableData((Drawable) optionalIcon.orNull(), false, 6), 4);
    }

    TrailingData trailingData = null;
    Optional2 trailingImage = (Optional2) card.trailingImage.getValue();
    // Trailing data is built only when the trailing image holds an image; that image's
    // description, if any, becomes its content description.
    if (trailingImage != null && ((TrailingImage) trailingImage.orNull()) != null) {
      CardImage imageSource = (CardImage) ((TrailingImage) trailingImage.orNull()).image.orNull();
      ImageData imageData1 = null;
      if (imageSource != null) {
        Drawable imageSourceDrawable = imageSource.drawable;
        ImageSource imageSourceData;
        if (imageSourceDrawable != null) {
          String description = (String) imageSource.description.orNull();
          ContentDescription contentDescription =
              description != null ? new ContentDescription(description) : null;
          imageSourceData =
              new ImageDrawableData(
                  imageSourceDrawable,
                  imageSource.circular,
                  contentDescription);
        } else {
          String description = (String) imageSource.description.orNull();
          ContentDescription contentDescription =
              description != null ? new ContentDescription(description) : null;
          imageSourceData =
              new ImageResourceData(
                  imageSource.resId,
                  imageSource.circular,
                  contentDescription);
        }
        imageData1 = new ImageData(imageSourceData, 2);
      }
      trailingData =
          ListUtils.pick(
              new TrailingData[] {
                imageData1, null
              },
              1);
    }
    // Icon data and trailing data exclude each other, so a card with both throws
    // IllegalArgumentException instead of building a model.
    if (trailingData != null && imageData != null) {
      throw new IllegalArgumentException(
          "TextualCard can't show both TrailingTitleData and TrailingImageData");
    }
    trailingData = ListUtils.pick(new TrailingData[] {imageData, trailingData, null}, 2);
    // Header tags use primaryPalette and the primary tag kind, and footer tags use
    // secondaryPalette and the secondary kind; a null list skips createTagGroup.
    TagGroup headerTags =
        card.headerTags.getValue() == null
            ? null
            : createTagGroup(
                (AnswerList) card.headerTags.getValue(), primaryPalette, card.tagKinds.primaryKind);
    TagGroup footerTags =
        card.footerTags.getValue() == null
            ? null
            : createTagGroup(
                (AnswerList) card.footerTags.getValue(), secondaryPalette, card.tagKinds.secondaryKind);

    CardContent content =
        new CardContent(
            cardBackground,
            titleStyle,
            secondaryStyle,
            null,
            trailingData,
            headerTags,
            footerTags,
            1,
            0,
            1560);

    // The model carries the shared corner radius, the lowest surface-container color role, the
    // background color source and the card's own type.
    CardModel cardDataBuilder =
        new CardModel(
            content,
            cornerRadius,
            ColorRole.SURFACE_CONTAINER_LOWEST,
            background,
            null,
            card.cardType,
            16);
    // View model data is left null, which the equals and hashCode of CardWithViewModelData accept.
    return new CardWithViewModelData(cardDataBuilder, null);
  }

  /**
   * clickHandler feeds headerFlow, body feeds bodyFlow and footer feeds footerFlow; every other
   * value, visibility included, feeds dismissAction. onStart is called only after every observer
   * is in place.
   */
  public void subscribe() {
    this.card.addObserver(new ForwardingObserver(dismissAction, 2, (char[]) null));
    this.card.clickHandler.observeForever(new ForwardingObserver(headerFlow, 2, (char[]) null));
    card.drawable.observeForever(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.label.observeForever(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.subtitle.observeForever(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.icon.observeForever(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.trailingImage.observeForever(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.headerTags.observeForever(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.body.observeForever(new ForwardingObserver(bodyFlow, 2, (char[]) null));
    card.footerTags.observeForever(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.footer.observeForever(new ForwardingObserver(footerFlow, 2, (char[]) null));
    card.onStart();
  }

  public void unsubscribe() {
    // These observers are new instances. They still match the ones added in subscribe, because
    // ForwardingObserver bases equality and hash on the target alone, so each removal must name
    // the same target as its add.
    card.removeObserver(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.clickHandler.removeObserver(new ForwardingObserver(headerFlow, 2, (char[]) null));
    card.drawable.removeObserver(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.label.removeObserver(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.subtitle.removeObserver(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.icon.removeObserver(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.trailingImage.removeObserver(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.headerTags.removeObserver(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.body.removeObserver(new ForwardingObserver(bodyFlow, 2, (char[]) null));
    card.footerTags.removeObserver(new ForwardingObserver(dismissAction, 2, (char[]) null));
    card.footer.removeObserver(new ForwardingObserver(footerFlow, 2, (char[]) null));
    card.onStop();
    // After onStop, each color source is passed to the Scheduler's register method with its own
    // DispatchFunction2 kind.
    dispatcher.register(background, new DispatchFunction2(1));
    dispatcher.register(primaryPalette, new DispatchFunction2(0));
    dispatcher.register(secondaryPalette, new DispatchFunction2(2));
  }
}
