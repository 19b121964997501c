/*
 * Maps each message class to the numeric id that identifies it, and flags which ids are callbacks
 * and which are synchronous. Ids above 500 count as callbacks, and the constructor rejects the
 * synchronous flag on any other id. Because enum constants are built during class initialization,
 * one bad constant makes the whole enum fail to load. Both from methods scan the constants in
 * declaration order. from(int) returns null for an id that no constant holds, while from(Class)
 * throws for a class that no constant names.
 */
package com.teamdev.jxmaps.internal.internal.ipc.message;

/**
 * Enumeration of all message types.
 **/
public enum MessageType {
    // OUTPUT MESSAGES
    CreateBrowser(0, CreateBrowserMessage.class),
    DisposeBrowser(1, DisposeBrowserMessage.class),
    ForwardMouse(2, ForwardMouseMessage.class),
    ForwardMouseWheel(3, ForwardMouseWheelMessage.class),
    ForwardKeyboard(4, ForwardKeyboardMessage.class),
    Focus(5, FocusMessage.class),
    LoadURL(6, LoadURLMessage.class),
    Unfocus(7, UnfocusMessage.class),
    SetBounds(8, SetBoundsMessage.class),
    Shutdown(9, ShutdownMessage.class),
    IsLoading(10, IsLoadingMessage.class),
    /**
     * Ids jump from 10 to 13 here, and there are more gaps below, so from(11) or from(12) returns
     * null.
     */
    Stop(13, StopMessage.class),
    Reload(18, ReloadMessage.class),
    ReloadIgnoringCache(19, ReloadIgnoringCacheMessage.class),
    /**
     * The class name differs from the constant name, so reverse lookup by LoadDataMessage.class
     * yields LoadHTML.
     */
    LoadHTML(20, LoadDataMessage.class),
    DisposePopup(21, DisposePopupMessage.class),
    GetHTML(25, GetHTMLMessage.class),
    CloseJavaScriptDialog(26, CloseJavaScriptDialogMessage.class),
    ExecuteJavaScript(27, ExecuteJavaScriptMessage.class),
    CloseAuthDialog(28, CloseAuthDialogMessage.class),
    FlushCookies(31, FlushCookiesMessage.class),
    SaveWebPage(41, SaveWebPageMessage.class),
    ExecuteCommand(42, ExecuteCommandMessage.class),
    IsCommandEnabled(44, IsCommandEnabledMessage.class),
    SimulateClick(45, SimulateClickMessage.class),
    CloseClientCertificate(46, CloseClientCertificateMessage.class),
    /**
     * The constant carries the Message suffix, so its name() and toString() end in "Message".
     */
    AllowCertificateErrorMessage(47, AllowCertificateErrorMessage.class),
    GetCurrentEntryIndex(52, GetCurrentEntryIndexMessage.class),
    InsertChildNode(59, InsertChildNodeMessage.class),
    DragEnded(67, DragEndedMessage.class),
    DragTarget(68, DragTargetMessage.class),
    GetFramesIds(69, GetFramesIdsMessage.class),
    IsFrameExists(70, IsFrameExistsMessage.class),
    FindText(71, FindTextMessage.class),
    ContinuePendingReload(73, ContinuePendingReloadMessage.class),
    CancelPendingReload(74, CancelPendingReloadMessage.class),
    SetNetworkDelegateConfig(75, SetNetworkDelegateConfigMessage.class),
    GetSelectedText(76, GetSelectedTextMessage.class),
    Print(80, PrintMessage.class),
    RequestPrintSettingsReply(81, RequestPrintSettingsReplyMessage.class),
    JSGet(83, JSGetMessage.class),
    JSHas(84, JSHasMessage.class),
    JSRemove(85, JSRemoveMessage.class),
    JSSet(86, JSSetMessage.class),
    ChangeDownloadState(87, ChangeDownloadStateMessage.class),
    JSNewObject(88, JSNewObjectMessage.class),
    JSInvokeFunction(89, JSInvokeFunctionMessage.class),
    /**
     * Ping uses the two-argument constructor, so it is asynchronous like every output value.
     */
    Ping(95, PingMessage.class),
    GetTextContent(101, GetTextContentMessage.class),
    SetTextContent(102, SetTextContentMessage.class),
    PrintToPDF(103, PrintToPDFMessage.class),
    RequestPDFPrintSettingsReply(104, RequestPDFPrintSettingsReplyMessage.class),
    ScreenChanged(105, ScreenChangedMessage.class),
    BeforeDisposeBrowser(106, BeforeDisposeBrowserMessage.class),
    FrameAttach(107, FrameAttachMessage.class),
    FrameSetBounds(108, FrameSetBoundsMessage.class),
    FrameFocus(109, FrameFocusMessage.class),
    FrameMoved(110, FrameMovedMessage.class),
    DownloadTargetDetermined(111, DownloadTargetDeterminedMessage.class),
    FilesSelectedInChooser(112, FilesSelectedInChooserMessage.class),
    GetDeviceScaleFactor(115, GetDeviceScaleFactorMessage.class),
    NotifyContextMenu(116, NotifyContextMenuMessage.class),
    JSGetKeys(125, JSGetKeysMessage.class),
    ReplaceMisspelledWord(126, ReplaceMisspelledWordMessage.class),
    HidePopups(132, HidePopupsMessage.class),
    ColorDialogColorSelected(133, ColorDialogColorSelectedMessage.class),
    NodeEquals(135, NodeEqualsMessage.class),
    SetDragDropEnabled(136, SetDragDropEnabledMessage.class),
    GetNodeSibling(137, GetNodeSiblingMessage.class),
    IsAudioMuted(139, IsAudioMutedMessage.class),

    // CALLBACKS
    OnPaint(502, OnPaintMessage.class),
    OnCursorChange(503, OnCursorChangeMessage.class),
    OnRenderViewCreated(504, OnRenderViewCreatedMessage.class),
    OnRenderViewGone(505, OnRenderViewGoneMessage.class),
    OnRenderViewDestroyed(506, OnRenderViewDestroyedMessage.class),
    /**
     * The third argument true marks this callback as synchronous; the constructor accepts it only
     * because 507 > 500.
     */
    OnShowPopupWidget(507, OnShowPopupWidgetMessage.class, true),
    OnDidStartProvisionalLoadForFrame(508, OnDidStartProvisionalLoadForFrameMessage.class),
    OnDidFinishLoad(509, OnDidFinishLoadMessage.class),
    OnDidFailProvisionalLoad(510, OnDidFailProvisionalLoadMessage.class),
    OnDidFailLoad(511, OnDidFailLoadMessage.class),
    OnDocumentAvailableInMainFrame(512, OnDocumentAvailableInMainFrameMessage.class),
    OnDocumentLoadedInFrame(513, OnDocumentLoadedInFrameMessage.class),
    OnTakeFocus(514, OnTakeFocusMessage.class),
    OnTitleChange(515, OnTitleChangeMessage.class),
    OnTooltipChange(516, OnTooltipChangeMessage.class),
    OnShouldCreateWebContents(517, OnShouldCreateWebContentsMessage.class, true),
    OnAddNewContents(518, OnAddNewContentsMessage.class, true),
    OnShowContextMenu(519, OnShowContextMenuMessage.class),
    OnZoomChanged(520, OnZoomChangedMessage.class),
    OnBeforeDownload(521, OnBeforeDownloadMessage.class),
    OnDownloadUpdated(522, OnDownloadUpdatedMessage.class),
    OnRunJavaScriptDialog(523, OnRunJavaScriptDialogMessage.class),
    OnRunAuthDialog(524, OnRunAuthDialogMessage.class),
    OnWindowClose(525, OnWindowCloseMessage.class),
    OnRunFileChooser(526, OnRunFileChooserMessage.class),
    OnHandleDOMEvent(529, OnHandleDOMEventMessage.class, true),
    /**
     * Here the constant and its class share the same name, OnConsoleMessage.
     */
    OnConsoleMessage(530, OnConsoleMessage.class),
    OnHandleLoadMessage(531, OnHandleLoadMessage.class, true),
    OnHelloMessage(532, OnHelloMessage.class),
    OnStatusChangeMessage(533, OnStatusChangeMessage.class),
    OnCacheClearMessage(534, OnCacheClearMessage.class),
    OnSelectClientCertificateMessage(535, OnSelectClientCertificateMessage.class),
    OnAllowCertificateErrorMessage(536, OnAllowCertificateErrorMessage.class),
    OnBeforeUrlRequest(537, OnBeforeURLRequestMessage.class, true),
    OnBeforeSendHeaders(538, OnBeforeSendHeadersMessage.class, true),
    OnHeadersReceived(539, OnHeadersReceivedMessage.class, true),
    OnSendHeaders(540, OnSendHeadersMessage.class),
    OnBeforeRedirect(541, OnBeforeRedirectMessage.class),
    OnResponseStarted(542, OnResponseStartedMessage.class),
    OnCompleted(543, OnCompletedMessage.class),
    OnPACScriptError(544, OnPACScriptErrorMessage.class),
    OnDidCommitProvisionalLoadForFrame(545, OnDidCommitProvisionalLoadForFrameMessage.class),
    OnStartDragging(546, OnStartDraggingMessage.class),
    OnSearchComplete(547, OnSearchCompleteMessage.class),
    OnFormRepostWarningShow(548, OnFormRepostWarningShowMessage.class),
    OnGetParentForWindowlessPlugin(549, OnGetParentForWindowlessPluginMessage.class, true),
    OnRequestPluginState(550, OnRequestPluginStateMessage.class, true),
    OnCanGetCookies(551, OnCanGetCookiesMessage.class, true),
    OnCanSetCookies(552, OnCanSetCookiesMessage.class, true),
    OnRequestPrintSettings(553, OnRequestPrintSettingsMessage.class),
    OnPrintingDone(554, OnPrintingDoneMessage.class),
    OnShouldBeginRequest(555, OnShouldBeginRequestMessage.class, true),
    OnRequestDestroyed(556, OnRequestDestroyedMessage.class),
    OnBeforeSendProxyHeaders(557, OnBeforeSendProxyHeadersMessage.class, true),
    OnDidCreateScriptContext(558, OnDidCreateScriptContextMessage.class, true),
    OnRequestPDFPrintSettings(559, OnRequestPDFPrintSettingsMessage.class),
    OnPDFPrintingDone(560, OnPDFPrintingDoneMessage.class),
    /**
     * The class name OnToggleFullscreenModeMessage differs from the constant name
     * OnToggleFullscreen, so lookups by class resolve to this constant.
     */
    OnToggleFullscreen(561, OnToggleFullscreenModeMessage.class),
    OnShowFullscreenWidget(562, OnShowFullscreenWidgetMessage.class),
    OnFocused(563, OnFocusedMessage.class),
    OnHandleKeyEvent(564, OnHandleKeyEventMessage.class, true),
    OnHandleMouseEvent(565, OnHandleMouseEventMessage.class, true),
    OnKeyEvent(566, OnKeyEventMessage.class),
    OnInvokeJSJavaEvent(567, OnInvokeJSJavaMessage.class, true),
    OnDidRemoveScriptContext(568, OnDidRemoveScriptContextMessage.class, true),
    OnShowColorDialog(569, OnShowColorDialogMessage.class),
    OnGetDefaultMediaStreamDevice(570, OnGetDefaultMediaStreamDeviceMessage.class, true),
    /**
     * The last constant ends with a semicolon, so new constants must be placed before it.
     */
    OnVerifyCert(571, OnVerifyCertMessage.class, true);

    /**
     * Synchronous messages can only be CALLBACKS.
     * Thus, CALLBACK values must exceed 500 and OUTPUT values must not.
     **/
    private final int value;
    /**
     * False for every constant built through the two-argument constructor.
     */
    private final boolean synchronous;
    /**
     * from(Class) compares against this field with equals, so each class should appear on only one
     * constant, or the first in declaration order wins.
     */
    private final Class<? extends Message> messageClass;

    /**
     * Defaults to asynchronous, which is valid for both output ids and callback ids.
     */
    MessageType(int value, Class<? extends Message> messageClass) {
        this(value, messageClass, false);
    }

    MessageType(int value, Class<? extends Message> messageClass, boolean synchronous) {
        // value and synchronous are assigned before the check below, because isCallback and
        // isSynchronous read these fields.
        this.value = value;
        this.synchronous = synchronous;
        this.messageClass = messageClass;
        // For example, an output id of 95 with true would throw here and stop MessageType from
        // initializing.
        if (!isCallback() && isSynchronous())
            throw new IllegalArgumentException("Only callbacks can use synchronous flag.");
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns true if specified message type is CALLBACK.
     **/
    public final boolean isCallback() {
        // Strictly greater, so 502 counts as a callback but 500 itself would count as an output
        // id.
        return value > 500;
    }

    /**
     * Returns true if specified message type is SYNCHRONOUS.
     **/
    public final boolean isSynchronous() {
        // Always false when isCallback is false, which the constructor enforces.
        return synchronous;
    }

    public final Class<? extends Message> getMessageClass() {
        return messageClass;
    }

    /**
     * Creates instance of MessageType from numeric value.
     **/
    public static MessageType from(int value) {
        // values() returns a new array on each call, so every lookup copies and scans all
        // constants in order.
        for (MessageType type : MessageType.values()) {
            if (type.getValue() == value) return type;
        }
        // An unknown id gives null instead of an exception, so callers must check for null before
        // use.
        return null;
    }

    /**
     * Creates instance of MessageType from specified message class.
     **/
    public static MessageType from(Class<? extends Message> messageClass) {
        for (MessageType type : MessageType.values()) {
            // Uses equals on Class, so only the exact class matches and a subclass gets no entry.
            if (messageClass.equals(type.getMessageClass())) {
                return type;
            }
        }
        // A class with no constant fails loudly here, unlike the null result for unknown numeric
        // ids.
        throw new IllegalArgumentException("Unsupported message type " + messageClass.getName());
    }

    @Override
    public final String toString() {
        // Returns the constant's declared name, e.g. "LoadHTML" rather than the class name
        // LoadDataMessage.
        return this.name();
    }
}
