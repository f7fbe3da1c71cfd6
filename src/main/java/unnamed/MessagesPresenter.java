/*
 * Builds the whole messages screen from a selection and several independently updated inputs. The
 * constructor fixes the selection, the starting cache and lists, and the helper factories.
 * StateCollector and AccountInitCoroutine then store new inputs on the presenter's fields and call
 * updateState, which recomputes the header, rows, cards, title bar, info and account blocks from
 * scratch and emits one ScreenState through eventSink. Because updateState reads both its
 * arguments and the presenter's fields, a field must be assigned before the call that depends on
 * it.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessagesPresenter {
    /**
     * Error card, set by StateCollector index 5. On account screens updateState puts it in the
     * account card slot when no other card is kept.
     */
    public CardModel errorState;
    /**
     * Overlay card, set by StateCollector's default branch and cleared by AccountInitCoroutine
     * when there is no session source. Its view-model flags decide which slot it lands in.
     */
    public CardWithViewModelData overlayState;
    public jyj pendingAction;
    public final MessagesComponent component;
    /**
     * Receives each built ScreenState through d at the end of updateState.
     */
    final kbw eventSink;
    /**
     * Kept apart from selection because its key is the filter in updateState, and its selected
     * item seeds headerBuilder and presentation.
     */
    final MessageSelection initialSelection;
    /**
     * Holds the MessagesState. updateState reads it with b() when mask bit 4 is set, and
     * SyncStartCoroutine writes it with d().
     */
    public final kbw stateFlow;
    public MessageSelection selection;
    public Map cache;
    public List items;
    final OptionalValue settingsProvider;
    final ViewFactory rowFactory;
    private final LazyHolder lazyHolder;
    final HeaderBuilder headerBuilder;
    public final PresenterFactory presentation;
    public List visibleItems;

    public MessagesPresenter(MessagesComponent component, kbw eventSink, MessageSelection initialSelection, kbw stateFlow) {
        this.component = component;
        this.eventSink = eventSink;
        this.initialSelection = initialSelection;
        this.stateFlow = stateFlow;
        this.selection = initialSelection;
        // The cache and lists start as jrf.a_2 and jre.a_2. items and visibleItems start as the
        // same object until StateCollector replaces them.
        this.cache = jrf.a_2;
        jre emptyList = (jre) (this.items = jre.a_2);
        ComponentDeps deps = component.deps;
        this.settingsProvider = deps.settings;
        ResourceProvider resources = deps.resources();
        ViewDeps viewDeps = component.viewDeps;
        this.rowFactory = new ViewFactory(resources, viewDeps, settingsProvider);
        ConfigSource configSource = component.deps.configSource();
        this.lazyHolder = new LazyHolder(configSource);
        ResourceProvider resources2 = component.deps.resources();
        ViewDeps viewDeps2 = component.viewDeps;
        // headerBuilder gets the id of the initially selected item, or null when nothing is
        // selected.
        SelectedItem selectedItem = initialSelection.selected();
        MessageId selectedId = selectedItem != null ? selectedItem.item.id : null;
        component.deps.displayName().orNull();
        AccountSource accountSource = component.deps.accountSource();
        this.headerBuilder = new HeaderBuilder(resources2, viewDeps2, selectedId, accountSource);
        ViewDeps viewDeps3 = component.viewDeps;
        ResourceProvider resources3 = component.deps.resources();
        SelectedItem selectedItem2 = initialSelection.selected();
        boolean isSearch = initialSelection instanceof SearchSelection;
        component.deps.preloadProvider.get();
        Object contentOptional = component.deps.contentSourceProvider.get();
        // getClass makes a null result from the provider throw NullPointerException before the
        // cast.
        contentOptional.getClass();
        ContentSource contentSource = (ContentSource) ((OptionalValue) contentOptional).orNull();
        component.deps.prepare();
        AccountSource accountSource2 = component.deps.accountSource();
        Object optionsOptional = component.deps.optionsProvider.get();
        optionsOptional.getClass();
        ((OptionalValue) optionsOptional).orNull();
        this.presentation = new PresenterFactory(viewDeps3, resources3, lazyHolder, selectedItem2, isSearch, contentSource, accountSource2, settingsProvider);
        this.visibleItems = emptyList;
    }

    /**
     * Rebuilds the full ScreenState and sends it through eventSink.d. Each set bit in mask takes
     * that input from the presenter instead of the argument: 1 selection, 2 view state from the
     * account source, 4 stateFlow's current value, 8 items, 16 overlay (a clear bit means null),
     * 32 error card, 64 cache, 128 visible items. For example, 247 is 255 without 8, so the items
     * argument is used and everything else comes from the presenter.
     */
    static void updateState(MessagesPresenter presenter, MessageSelection selectionArg, ViewState viewStateArg, MessagesState stateArg, List itemsArg, CardModel errorArg, Map cacheArg, List visibleArg, int mask) {
        MessageSelection selection = (mask & 1) != 0 ? presenter.selection : selectionArg;
        ViewState viewState = (mask & 2) != 0 ? presenter.component.deps.accountSource().viewState() : viewStateArg;
        MessagesState messagesState = (mask & 4) != 0 ? (MessagesState) presenter.stateFlow.b() : stateArg;
        List items = (mask & 8) != 0 ? presenter.items : itemsArg;
        CardWithViewModelData overlay = (mask & 16) != 0 ? presenter.overlayState : null;
        CardModel errorState = (mask & 32) != 0 ? presenter.errorState : errorArg;
        Map cache = (mask & 64) != 0 ? presenter.cache : cacheArg;
        Iterable visibleItems = (mask & 128) != 0 ? presenter.visibleItems : visibleArg;
        // Updates for a selection other than the one this presenter was created for are ignored.
        if (!juk.c(selection.key(), presenter.initialSelection.key())) {
            return;
        }
        if (selection.selected() != null && presenter.currentSession() != null) {
            throw null;
        }
        // A header exists only when something is selected. Its first line carries the item's label
        // when there is one, followed by a fixed second line and three fixed subtitles.
        SelectedItem selected = selection.selected();
        HeaderState headerState;
        if (selected != null) {
            MessageItem selectedMessage = selected.item;
            String label = selectedMessage.label();
            Thumbnail thumbnail = selectedMessage.thumbnail();
            TextValue[] headerLines = new TextValue[2];
            TextValue firstLine;
            if (label != null) {
                firstLine = new TextValue(2131953020, new Object[]{label});
            } else {
                firstLine = new TextValue(2131953021);
            }
            MessageId selectedId = selectedMessage.id;
            headerLines[0] = firstLine;
            headerLines[1] = new TextValue(2131953024);
            List lines = jcw.e(headerLines);
            List subtitles = jcw.e(new TextValue[]{new TextValue(2131953043), new TextValue(2131953044), new TextValue(2131953045)});
            headerState = new HeaderState(selectedId, thumbnail, lines, subtitles, null);
        } else {
            headerState = null;
        }
        // Every selected item gets a card from SessionManager.createCard, with false as the flag
        // and the chosen cache. Cards are keyed by the SelectedItem and kept in selection order by
        // the LinkedHashMap.
        Iterable selectedItems = selection.items();
        int mapCapacity = jus.d(jcy.x(jcy.W(selectedItems)), 16);
        Map cards = new LinkedHashMap<>(mapCapacity);
        for (Object entry : selectedItems) {
            SelectedItem selectedItem = (SelectedItem) entry;
            MessagesComponent cardComponent = presenter.component;
            cards.put(entry, ((SessionManager) (cardComponent.deps.services().sessionManager).get()).createCard(selectedItem.item, false, cache, cardComponent.viewDeps));
        }
        jcy.M(cards.values()).isEmpty();
        // A null showAll counts as true. The value picks the footer subtitle and icon further
        // down.
        Boolean showAll = messagesState.showAll;
        boolean booleanValue;
        if (showAll != null) {
            booleanValue = showAll;
        } else {
            booleanValue = true;
        }
        // Keys of the visible items. A selected item whose key is among them is not repeated as a
        // separate selected row.
        ArrayList visibleKeys = new ArrayList<>(jcy.W(visibleItems));
        for (MessageItem messageItem : (Iterable<MessageItem>) visibleItems) {
            visibleKeys.add(messageItem.key);
        }
        Collection hiddenSelected = new ArrayList<>();
        for (Object entry : selection.items()) {
            if (!visibleKeys.contains(((SelectedItem) entry).item.key)) {
                hiddenSelected.add(entry);
            }
        }
        // Selected items missing from the visible list become the leading rows, ordered by a
        // MapComparator over the card map.
        Iterable sortedWith = jcy.Q(hiddenSelected, new MapComparator(cards, 1));
        Collection selectedRows = new ArrayList<>(jcy.W(sortedWith));
        for (SelectedItem selectedItem2 : (Iterable<SelectedItem>) sortedWith) {
            MessagesComponent rowComponent = presenter.component;
            CardModel cardModel = (CardModel) cards.get(selectedItem2);
            MessageItem messageItem2 = selectedItem2.item;
            if (presenter.currentSession() != null) {
                throw null;
            }
            ViewDeps rowViewDeps = rowComponent.viewDeps;
            MessageId rowId = messageItem2.id;
            ((SelectionRecorder) rowViewDeps.selectionHolder.value).record(rowId);
            rowViewDeps.visitTracker.track(rowId);
            ItemRow row = messageItem2.toRow(1, viewState, null);
            // A row with a card is rebuilt field by field with the card attached. Without a card,
            // the plain row from toRow(1, ...) is used.
            if (cardModel != null) {
                MessageId messageId = row.id;
                Thumbnail thumbnail = row.thumbnail;
                String name = row.name;
                String subtitle = row.subtitle;
                int position = row.position;
                Badge badge = row.badge;
                row = new ItemRow(messageId, thumbnail, name, subtitle, position, badge, cardModel);
            }
            selectedRows.add(row);
        }
        // Visible items other than the currently selected one (matched by key) become the
        // remaining rows via toRow(3, ...). With no selection, equals(null) is false, so every
        // visible item is kept.
        ArrayList otherItems = new ArrayList<>();
        for (Object entry : visibleItems) {
            String key = ((MessageItem) entry).key;
            SelectedItem current = selection.selected();
            if (!key.equals(current != null ? current.item.key : null)) {
                otherItems.add(entry);
            }
        }
        Collection otherRows = new ArrayList<>(jcy.W(otherItems));
        Iterator iterator = otherItems.iterator();
        while (iterator.hasNext()) {
            otherRows.add(((MessageItem) iterator.next()).toRow(3, viewState, messagesState));
        }
        // plus lists the hidden selected rows first, then the other visible rows.
        List plus = jcy.N(selectedRows, otherRows);
        boolean isAccount = selection instanceof AccountSelection;
        Thumbnail headerThumbnail;
        CardModel accountCard;
        // Account screens sync profileManager.account with the selected account and redo profile
        // loading only when it changed, so repeated updates for the same account do not reload.
        if (isAccount) {
            MessagesComponent accountComponent = presenter.component;
            ComponentDeps deps = accountComponent.deps;
            ProfileManager profileManager = deps.profileManager();
            SelectedItem accountItem = ((AccountSelection) selection).item;
            MessageItem account;
            if (accountItem != null) {
                account = accountItem.item;
            } else {
                account = null;
            }
            ViewDeps accountViewDeps = accountComponent.viewDeps;
            if (!juk.c(profileManager.account, account)) {
                profileManager.account = account;
                if (account != null) {
                    Context context = profileManager.context;
                    // When g returns 0 for this context, a load starts with a ProfileLoadCallback
                    // and the default badge is set. Any other result, or a null account, clears
                    // both colorSource and thumbnailBadge.
                    if (profileManager.apiAvailability.g(context, 201200000) == 0) {
                        profileManager.colorSource = profileManager.loader.load(new ProfileLoadCallback(profileManager, accountViewDeps, 16));
                        profileManager.thumbnailBadge = ProfileManager.DEFAULT_BADGE;
                    } else {
                        profileManager.colorSource = null;
                        profileManager.thumbnailBadge = null;
                    }
                } else {
                    profileManager.colorSource = null;
                    profileManager.thumbnailBadge = null;
                }
            }
            ThumbnailBadge thumbnailBadge = deps.profileManager().thumbnailBadge;
            // A badge replaces the header thumbnail with one of the same scale and shape that
            // carries the badge.
            if (headerState != null && thumbnailBadge != null) {
                Thumbnail thumbnail = headerState.thumbnail;
                float scale = thumbnail.scale;
                ThumbnailShape shape = thumbnail.shape;
                headerState = HeaderState.copy(headerState, new Thumbnail(scale, shape, thumbnailBadge), null, null, 29);
            }
            ColorSource colorSource = deps.profileManager().colorSource;
            // A color source is copied into the header only when a header exists.
            if (colorSource != null) {
                if (headerState != null) {
                    headerState = HeaderState.copy(headerState, null, null, colorSource, 15);
                } else {
                    headerState = null;
                }
            }
            // The account card is built with true as createCard's flag and the presenter's own
            // cache, not the cacheArg that a cleared bit 64 uses for selected cards.
            if (accountItem != null) {
                SessionManager sessionManager = (SessionManager) (deps.services().sessionManager).get();
                Map presenterCache = presenter.cache;
                accountCard = sessionManager.createCard(accountItem.item, true, presenterCache, accountViewDeps);
            } else {
                accountCard = null;
            }
            boolean hasAccountCard = accountCard != null;
            // The error card only replaces the account card when nothing else is shown.
            boolean keepAccountCard;
            // keepAccountCard is false only when there is no account card, the jcy.M view of the
            // selected cards is empty, and the overlay is absent or not critical. For example, a
            // critical overlay keeps the error card out even on an otherwise empty screen.
            if (!hasAccountCard && jcy.M(cards.values()).isEmpty()) {
                if (overlay != null) {
                    CardViewModelData viewModelData = overlay.viewModelData;
                    keepAccountCard = viewModelData != null && viewModelData.isCritical;
                } else {
                    keepAccountCard = false;
                }
            } else {
                keepAccountCard = true;
            }
            if (errorState != null && !keepAccountCard) {
                accountCard = errorState;
            }
            // With an account card, the header lines become the account label line (if a label
            // exists), then a fixed line, then the earlier header lines. For example, a labelled
            // account with two header lines gives four lines.
            if (hasAccountCard) {
                List headerLines = headerState != null ? headerState.lines : jre.a_2;
                if (headerState != null) {
                    MessageItem accountMessage;
                    if (accountItem != null) {
                        accountMessage = accountItem.item;
                    } else {
                        accountMessage = null;
                    }
                    String accountLabel;
                    if (accountMessage != null) {
                        accountLabel = accountMessage.label();
                    } else {
                        accountLabel = null;
                    }
                    List accountLines = new ArrayList<>();
                    if (accountLabel != null) {
                        accountLines.add(new TextValue(2131953017, new Object[]{accountLabel}));
                    }
                    accountLines.add(new TextValue(2131953018));
                    accountLines.addAll(headerLines);
                    headerThumbnail = null;
                    headerState = HeaderState.copy(headerState, null, accountLines, null, 27);
                } else {
                    headerThumbnail = null;
                    headerState = null;
                }
            } else {
                headerThumbnail = null;
            }
        } else {
            headerThumbnail = null;
            accountCard = null;
        }
        CardViewModelData overlayData;
        boolean isImportant;
        // isImportant moves the overlay card from LoadedContent's overlay slot to its important
        // slot. Without overlay data it is false.
        if (overlay != null && (overlayData = overlay.viewModelData) != null) {
            isImportant = overlayData.isImportant;
        } else {
            isImportant = false;
        }
        ScreenContent content;
        // A selection with content gets a LoadedContent. Otherwise it gets an EmptyContent whose
        // body depends on whether the selection is a search.
        if (selection.hasContent()) {
            HeaderBuilder headerBuilder = presenter.headerBuilder;
            // The builder's optional header and footer cards are wrapped as items in that order,
            // skipping nulls.
            ArrayList extraCards = new ArrayList<>();
            CardModel headerCard = headerBuilder.headerCard;
            if (headerCard != null) {
                extraCards.add(headerCard);
            }
            CardModel footerCard = headerBuilder.footerCard;
            if (footerCard != null) {
                extraCards.add(footerCard);
            }
            ArrayList wrappedCards = new ArrayList<>(jcy.W(extraCards));
            for (CardModel extraCard : (ArrayList<CardModel>) extraCards) {
                wrappedCards.add(new ItemWrapper(extraCard));
            }
            ItemList itemList = new ItemList(wrappedCards, 2);
            Footer footer;
            // The footer is dropped only when there are no rows and no wrapped cards.
            if (plus.isEmpty() && itemList.items.isEmpty()) {
                footer = null;
            } else {
                TextValue textValue = new TextValue(2131953025);
                List singletonList = jcy.E(booleanValue ? new TextValue(2131953029) : new TextValue(2131953034));
                ColorRole colorRole = ColorRole.ON_SURFACE;
                Integer maxLines = 1;
                TextStyle textStyle = new TextStyle(textValue, colorRole, 2, maxLines, singletonList);
                SectionHeader sectionHeader = new SectionHeader(textStyle, 1);
                Icon icon;
                // No header gives NoIcon. Otherwise showAll picks both the icon text and the
                // IconRes second argument, 3 or 2.
                if (headerState == null) {
                    icon = NoIcon.INSTANCE;
                } else if (booleanValue) {
                    TextValue iconText = new TextValue(2131953009);
                    icon = new IconRes(iconText, 3);
                } else {
                    TextValue iconText = new TextValue(2131953008);
                    icon = new IconRes(iconText, 2);
                }
                footer = new Footer(plus, icon, sectionHeader, itemList);
            }
            CardModel overlayCard = !isImportant && overlay != null ? overlay.card : null;
            CardModel navigationCard = headerBuilder.navigationCard;
            CardModel importantCard = isImportant ? overlay.card : null;
            content = new LoadedContent(headerState, footer, accountCard, overlayCard, navigationCard, importantCard);
        } else {
            ContentBody body;
            if (selection instanceof SearchSelection) {
                body = presenter.rowFactory.searchBody;
                body.getClass();
            } else {
                body = presenter.rowFactory.defaultBody;
            }
            content = new EmptyContent(body);
        }
        TitleBar titleBar;
        // The title bar follows the same content test: text on content screens and an IconSpec(13)
        // icon otherwise.
        if (selection.hasContent()) {
            SelectedItem current = selection.selected();
            MessageItem currentItem;
            if (current != null) {
                currentItem = current.item;
            } else {
                currentItem = null;
            }
            viewState.getClass();
            TextStyle titleStyle;
            // With a current item, the subtitle lines are its formatted label plus a fixed line
            // when marked. The title shows that label only if viewState contains the item's id;
            // otherwise it shows a fixed placeholder in the variant color over two lines.
            if (currentItem != null) {
                List titleLines = new ArrayList<>();
                titleLines.add(new TextValue(2131953050, new Object[]{Formatters.accountLabel(currentItem)}));
                if (currentItem.marked) {
                    titleLines.add(new TextValue(2131953036));
                }
                if (viewState.contains(currentItem.id)) {
                    String title = Formatters.accountLabel(currentItem);
                    TextValue titleText = new TextValue(title);
                    ColorRole colorRole = ColorRole.ON_SURFACE;
                    Integer maxLines = 1;
                    titleStyle = new TextStyle(titleText, colorRole, 2, maxLines, titleLines);
                } else {
                    TextValue titleText = new TextValue(2131953026);
                    ColorRole colorRole = ColorRole.ON_SURFACE_VARIANT;
                    Integer maxLines = 2;
                    titleStyle = new TextStyle(titleText, colorRole, 4, maxLines);
                }
            } else {
                TextValue titleText = new TextValue(2131953028);
                ColorRole colorRole = ColorRole.ON_SURFACE;
                Integer maxLines = 2;
                titleStyle = new TextStyle(titleText, colorRole, 1, maxLines);
            }
            titleBar = new TextTitleBar(titleStyle);
        } else {
            IconSpec iconSpec = new IconSpec(13);
            titleBar = new IconTitleBar(iconSpec);
        }
        MessageId headerId = headerState != null ? headerState.id : null;
        TextValue firstAction = new TextValue(2131953047);
        TextValue secondAction = new TextValue(2131953055);
        MessagesComponent screenComponent = presenter.component;
        TitleBlock titleBlock = new TitleBlock(headerId, firstAction, secondAction);
        InfoBlock infoBlock;
        // The info block appears only when items is non-empty, and its title uses the display name
        // when one is present.
        if (!items.isEmpty()) {
            String displayName = (String) screenComponent.deps.displayName().orNull();
            TextValue infoTitle;
            if (displayName != null) {
                infoTitle = new TextValue(2131953022, new Object[]{displayName});
            } else {
                infoTitle = new TextValue(2131953023);
            }
            infoBlock = new InfoBlock(infoTitle, items);
        } else {
            infoBlock = null;
        }
        SelectedItem selectedAccount;
        MessageItem accountMessage;
        // AccountInfo uses the account from an AccountSelection that has an item; otherwise its id
        // is null.
        if (isAccount && (selectedAccount = ((AccountSelection) selection).item) != null) {
            accountMessage = selectedAccount.item;
        } else {
            accountMessage = null;
        }
        // getClass makes a null MessagesState throw here, before refreshing and loading are read.
        messagesState.getClass();
        MessageId accountId = accountMessage != null ? accountMessage.id : null;
        Thumbnail accountThumbnail = accountMessage != null ? accountMessage.thumbnail() : headerThumbnail;
        ViewDeps screenViewDeps = screenComponent.viewDeps;
        boolean refreshing = messagesState.refreshing;
        AccountInfo accountInfo = new AccountInfo(accountId, accountThumbnail, refreshing);
        DeviceInfo device = screenViewDeps.device;
        Context context = device.context;
        context.getClass();
        // Layout mode is 1 when Formatters.isLargeScreen rejects the context. Otherwise it is 3
        // when device.settings.mode is 1 and 2 for any other mode; for example, a large screen
        // with mode 0 gives 2.
        int layoutMode = !Formatters.isLargeScreen(context) ? 1 : device.settings.mode == 1 ? 3 : 2;
        TextValue screenTitle;
        // Account titles depend first on whether there is an account item, then on content. Search
        // titles come from the settings source, and any other selection type throws jqe.
        if (isAccount) {
            screenTitle = ((AccountSelection) selection).item != null ? new TextValue(2131953005) : selection.hasContent() ? new TextValue(2131953028) : new TextValue(2131953012);
        } else {
            if (!(selection instanceof SearchSelection)) {
                throw new jqe();
            }
            screenTitle = ((SettingsSource) presenter.settingsProvider.get()).title();
        }
        boolean loading = messagesState.loading;
        ScreenState screenState = new ScreenState(content, titleBar, titleBlock, infoBlock, accountInfo, layoutMode, screenTitle, loading);
        presenter.eventSink.d(screenState);
    }

    /**
     * Returns the current session when the provider yields a holder whose sessionData is non-null,
     * and null otherwise. getClass makes a null provider result throw NullPointerException.
     */
    final CurrentSession currentSession() {
        Object sessionOptional = component.deps.sessionProvider.get();
        sessionOptional.getClass();
        SessionHolder sessionHolder = (SessionHolder) ((OptionalValue) sessionOptional).orNull();
        if (sessionHolder != null) {
            SessionData sessionData = sessionHolder.sessionData();
            if (sessionData != null) {
                return sessionData.currentSession();
            }
        }
        return null;
    }
}
