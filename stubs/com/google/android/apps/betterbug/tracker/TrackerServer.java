/**
 * Stand-in for the issue-tracker service that the app uploads bugs to: a small server on the
 * loopback address that answers the service's methods from what it keeps in memory (issues,
 * attachments, comments, stars, votes, incident reports and push tokens) and names the held issues
 * that a proposed report may duplicate. Calls arrive in the app's own framing ({@link RpcFrames})
 * with the app's message classes; attachment files arrive inline with the report or as HTTP POST
 * requests on the same port. Any non-empty token or API key is accepted.
 *
 * <p>Run it with {@code main(port)} (0 takes a free port, which is printed), or from a test with
 * {@link #start(int)} and {@link #stop()}. The app reaches it through the server-endpoint setting
 * ({@code KEY_SERVER_ENDPOINT_STRING} = {@code localhost:<port>}).
 */
package com.google.android.apps.betterbug.tracker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AccountInfo;
import unnamed.AttachmentData;
import unnamed.AttachmentList3;
import unnamed.AttachmentMetadata;
import unnamed.AuthFailure;
import unnamed.ClientSettings;
import unnamed.CounterMetrics;
import unnamed.EmptyMessage;
import unnamed.Event;
import unnamed.EventRecord2;
import unnamed.FileDescriptorInfo;
import unnamed.GetIssuesRequest;
import unnamed.GetIssuesResponse;
import unnamed.Group;
import unnamed.Identity;
import unnamed.Issue;
import unnamed.ItemList2;
import unnamed.InvalidProtocolException;
import unnamed.IssueInfoResponse;
import unnamed.LogEntry;
import unnamed.Metric;
import unnamed.MetricsSnapshot;
import unnamed.ProtoList;
import unnamed.ProtoMessage;
import unnamed.Record;
import unnamed.RpcFrames;
import unnamed.RpcStatus;
import unnamed.Stats;
import unnamed.TelemetryRequest;
import unnamed.TelemetryStacktrace;
import unnamed.UploadAttachmentRequest;
import unnamed.UploadAttachmentResponse;
import unnamed.UploadBugRequest;
import unnamed.UploadBugResponse;
import unnamed.UploadIncidentResponse;
import unnamed.VersionInfo;
import unnamed.VoteIssueRequest;
import unnamed.VoteIssueResponse;
import unnamed.ibt;

public final class TrackerServer {

    /** One comment on an issue as the server keeps it: who wrote it, its text and when. */
    public static final class StoredComment {
        public final String author;
        public final String text;
        final long createdMillis = System.currentTimeMillis();

        StoredComment(String author, String text) {
            this.author = author;
            this.text = text;
        }
    }

    /** One issue as the server keeps it. */
    public static final class StoredIssue {
        public final long id;
        public final String title;
        public final String description;
        public final String reporter;
        public final long componentId;
        final long createdMillis = System.currentTimeMillis();
        /** The uploaded attachments' file names and contents, in upload order. */
        public final List<String> attachmentNames = new ArrayList<>();
        public final List<byte[]> attachmentContents = new ArrayList<>();
        /** The descriptions of later reports filed on the issue, with their reporters. */
        public final List<StoredComment> comments = new ArrayList<>();
        /** The callers that starred the issue. */
        public final Set<String> stars = new LinkedHashSet<>();
        /** The callers that voted for the issue. */
        public final Set<String> votes = new LinkedHashSet<>();

        StoredIssue(long id, String title, String description, String reporter, long componentId) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.reporter = reporter;
            this.componentId = componentId;
        }
    }

    /** An attachment file that came before the call that links it to its issue. */
    private static final class PendingAttachment {
        final String name;
        final byte[] content;

        PendingAttachment(String name, byte[] content) {
            this.name = name;
            this.content = content;
        }
    }

    /** The first issue number handed out. */
    private static final long FIRST_ISSUE_ID = 100001L;

    private final Map<Long, StoredIssue> issues = new LinkedHashMap<>();
    /** Uploaded attachment files by the key of the bug report that they belong to. */
    private final Map<String, List<PendingAttachment>> pendingAttachments = new LinkedHashMap<>();
    private final List<EventRecord2> incidents = new ArrayList<>();
    private final List<AccountInfo> pushInfos = new ArrayList<>();
    private long nextIssueId = FIRST_ISSUE_ID;

    private ServerSocket serverSocket;
    private ExecutorService workers;

    /** Starts the server on {@code args[0]} (0 or none: a free port) and prints its port. */
    public static void main(String[] args) throws IOException {
        int port = new TrackerServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Issue-tracker stand-in listening on localhost:" + port);
    }

    /** Listens on the loopback address at {@code port} (0: a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        if (serverSocket != null) {
            throw new IllegalStateException("Already started");
        }
        // Binds only the loopback address with a backlog of 50, so only processes on the same
        // machine can reach it, while a hosted tracker is reached over the network; everything it
        // holds lives in the fields above and is gone once the process ends.
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        workers = Executors.newCachedThreadPool();
        ServerSocket listening = serverSocket;
        Thread acceptor = new Thread(() -> acceptLoop(listening), "tracker-accept");
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    /** Stops listening; the calls in progress end on their own. */
    public synchronized void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
            workers.shutdown();
            serverSocket = null;
        }
    }

    /** Holds an issue that {@code reporter} filed earlier, with the {@code comments} of their later reports. */
    public synchronized StoredIssue file(String title, String reporter, List<String> comments) {
        // The title is stored as the description too and the component is fixed at 0, so a query
        // such as componentid:12 never finds an issue filed this way, while componentid:0 finds
        // all of them.
        StoredIssue issue = new StoredIssue(nextIssueId++, title, title, reporter, 0);
        for (String text : comments) {
            issue.comments.add(new StoredComment(reporter, text));
        }
        issues.put(issue.id, issue);
        return issue;
    }

    /** The issues held, in the order they were filed. */
    public synchronized List<StoredIssue> issues() {
        return new ArrayList<>(issues.values());
    }

    /** The incident reports received. */
    public synchronized List<EventRecord2> incidents() {
        return new ArrayList<>(incidents);
    }

    private void acceptLoop(ServerSocket listening) {
        while (!listening.isClosed()) {
            try {
                Socket socket = listening.accept();
                workers.execute(() -> serve(socket));
            } catch (IOException e) {
                // Closed by stop().
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedInputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            in.mark(4);
            byte[] start = new byte[4];
            int read = in.readNBytes(start, 0, 4);
            in.reset();
            String verb = new String(start, 0, read, StandardCharsets.US_ASCII);
            // Only the first four bytes choose the route: an HTTP GET or any other start is read
            // as a framed call.
            if (verb.equals("POST") || verb.equals("PUT ")) {
                serveUpload(in, out);
            } else {
                serveCall(new DataInputStream(in), new DataOutputStream(out));
            }
        } catch (IOException e) {
            // The client went away; nothing to answer.
        }
    }

    // ---- calls ----

    private void serveCall(DataInputStream in, DataOutputStream out) throws IOException {
        RpcFrames.Request request = RpcFrames.readRequest(in);
        String caller = caller(request.headers);
        if (caller == null) {
            RpcFrames.writeResponse(out,
                    RpcStatus.UNAUTHENTICATED.withDescription("No token or API key"), new byte[0]);
            return;
        }
        String method = request.method.substring(request.method.lastIndexOf('/') + 1);
        ProtoMessage response;
        try {
            response = answer(method, caller, request.message);
        } catch (InvalidProtocolException e) {
            RpcFrames.writeResponse(out,
                    new RpcStatus("INVALID_ARGUMENT", String.valueOf(e.getMessage())), new byte[0]);
            return;
        } catch (AuthFailure e) {
            RpcFrames.writeResponse(out, e.status, new byte[0]);
            return;
        }
        if (response == null) {
            RpcFrames.writeResponse(out,
                    new RpcStatus("UNIMPLEMENTED", request.method), new byte[0]);
            return;
        }
        RpcFrames.writeResponse(out, RpcStatus.OK, response.toByteArray());
    }

    /** Who calls: the bearer token, else the API key; null when neither is given. */
    private static String caller(Map<String, String> headers) {
        String authorization = headers.get("authorization");
        if (authorization != null && authorization.startsWith("Bearer ")
                && authorization.length() > "Bearer ".length()) {
            // The token is never verified, only taken as the caller's name, so stars and votes are
            // kept per token string: the same account with a refreshed token counts as a new
            // caller and sees none of its earlier stars.
            return authorization.substring("Bearer ".length());
        }
        String apiKey = headers.get("x-goog-api-key");
        // The key: prefix keeps an API key apart from a bearer token that has the same text.
        return apiKey == null || apiKey.isEmpty() ? null : "key:" + apiKey;
    }

    /**
     * The response to one call of {@code method}, or null for a method the server lacks. A call
     * that fails throws {@link AuthFailure} with its status.
     */
    private synchronized ProtoMessage answer(String method, String caller, byte[] bytes)
            throws InvalidProtocolException {
        switch (method) {
            case "UploadBug":
                return uploadBug(parse(UploadBugRequest.DEFAULT_INSTANCE, bytes));
            case "UploadBugAttachment":
                return uploadBugAttachment(parse(UploadAttachmentRequest.defaultInstance, bytes));
            case "FetchIssueInfoAndComments":
                return fetchIssueInfo(parse(FileDescriptorInfo.defaultInstance, bytes));
            case "SyncIssuesStatus":
                return syncIssuesStatus(caller, parse(ItemList2.DEFAULT_INSTANCE, bytes));
            case "GetIssues":
                return getIssues(caller, parse(GetIssuesRequest.DEFAULT_INSTANCE, bytes));
            case "ProposeBugForSemanticAnalysis":
                return similarIssues(parse(Identity.defaultInstance, bytes));
            case "GetTelemetryData":
                return getTelemetryData(parse(TelemetryRequest.defaultInstance, bytes));
            case "UpdateStarIssueStatus":
                return updateStar(caller, parse(CounterMetrics.DEFAULT_INSTANCE, bytes));
            case "VoteIssue":
                return vote(caller, parse(VoteIssueRequest.defaultInstance, bytes));
            case "UploadIncident":
                incidents.add(parse(EventRecord2.DEFAULT_INSTANCE, bytes));
                UploadIncidentResponse incident = copy(UploadIncidentResponse.defaultInstance);
                incident.success = true;
                return incident;
            case "UploadFcmInfo":
                pushInfos.add(parse(AccountInfo.DEFAULT_INSTANCE, bytes));
                // The push info is stored and the answer is always an empty VersionInfo, whatever
                // was sent.
                return copy(VersionInfo.DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    /** Files a new issue, or adds the report to the existing issue that it names. */
    private UploadBugResponse uploadBug(UploadBugRequest request) {
        ClientSettings report = request.clientInfo == null ? ClientSettings.defaultInstance
                : request.clientInfo;
        // Issue numbers start at 100001, so a report whose issueId is left at its default 0 never
        // finds a held issue and files a new one.
        StoredIssue issue = issues.get(report.issueId);
        if (issue != null) {
            issue.comments.add(new StoredComment(report.reporterEmail, report.description));
        } else {
            issue = new StoredIssue(nextIssueId++, report.title, report.description,
                    report.reporterEmail, report.componentId);
            issues.put(issue.id, issue);
        }
        // Attachments sent inline with the report, name and bytes.
        for (Object data : report.attachmentData) {
            issue.attachmentNames.add(((AttachmentData) data).fileName);
            issue.attachmentContents.add(((AttachmentData) data).data.toByteArray());
        }
        UploadBugResponse response = copy(UploadBugResponse.DEFAULT_INSTANCE);
        response.success = true;
        response.bugId = issue.id;
        return response;
    }

    /** Moves the files uploaded for the request's bug report to its issue. */
    private UploadAttachmentResponse uploadBugAttachment(UploadAttachmentRequest request) {
        UploadAttachmentResponse response = copy(UploadAttachmentResponse.DEFAULT_INSTANCE);
        StoredIssue issue = issues.get(request.bugId);
        if (issue == null) {
            response.message = "No issue " + request.bugId;
            return response;
        }
        // Files must be POSTed before this call; any that arrive later stay pending under the
        // report's key and are never linked to this issue.
        List<PendingAttachment> files = pendingAttachments.remove(reportKey(request.bugReport));
        if (files != null) {
            for (PendingAttachment file : files) {
                issue.attachmentNames.add(file.name);
                issue.attachmentContents.add(file.content);
            }
        }
        response.success = true;
        response.uploadedCount = files == null ? 0 : files.size();
        return response;
    }

    private IssueInfoResponse fetchIssueInfo(FileDescriptorInfo request) {
        IssueInfoResponse response = copy(IssueInfoResponse.DEFAULT_INSTANCE);
        StoredIssue issue = issues.get(request.issueId);
        if (issue == null) {
            return response;
        }
        Event info = copy(Event.defaultInstance);
        info.number = issue.id;
        // The summary: type 1 (a bug), the title, the component and status 1 (new).
        MetricsSnapshot header = copy(MetricsSnapshot.defaultInstance);
        header.retries = 1;
        header.buildId = issue.title;
        header.sequenceNumber = issue.componentId;
        header.maxRetries = 1;
        info.header = header;
        if (request.includeComments) {
            // Each comment: its author (name), number on the issue from 1 (count), text
            // (statusText) and time in epoch milliseconds (size); none is deleted (finished).
            ProtoList comments = new ProtoList();
            for (StoredComment stored : issue.comments) {
                LogEntry comment = copy(LogEntry.DEFAULT_INSTANCE);
                comment.name = stored.author;
                comment.count = comments.size() + 1;
                comment.statusText = stored.text;
                comment.size = stored.createdMillis;
                comments.add(comment);
            }
            info.logEntries = comments;
        }
        response.issueInfo = info;
        // The status is always 1, whatever the issue's state.
        response.status = 1;
        return response;
    }

    /**
     * The state of each asked issue ({@link Stats}: {@code count} its id, {@code kind} 1 held or 3
     * not found, {@code enabled} whether the caller starred it).
     */
    private AttachmentList3 syncIssuesStatus(String caller, ItemList2 request) {
        ProtoList states = new ProtoList();
        for (Object id : request.items) {
            StoredIssue issue = issues.get((Long) id);
            Stats state = copy(Stats.defaultInstance);
            state.count = (Long) id;
            state.kind = issue != null ? 1 : 3;
            state.enabled = issue != null && issue.stars.contains(caller);
            states.add(state);
        }
        AttachmentList3 response = copy(AttachmentList3.DEFAULT_INSTANCE);
        response.attachments = states;
        return response;
    }

    /**
     * The issues that the request's query finds ({@link #search}), each as a {@link Record}: id
     * ({@code timestamp}), title ({@code name}), filing time ({@code start}), star count ({@code
     * total}), and whether the caller voted ({@code ok}) and starred ({@code done}) it.
     */
    private GetIssuesResponse getIssues(String caller, GetIssuesRequest request) {
        ProtoList found = new ProtoList();
        for (StoredIssue issue : search(request.query, request.signedInEmail, request.maxResults)) {
            Record record = copy(Record.defaultInstance);
            record.timestamp = issue.id;
            record.name = issue.title;
            ibt filed = copy(ibt.a);
            // Only whole seconds are set: 1,700 ms after the epoch gives seconds 1, and the rest
            // is dropped.
            filed.seconds = issue.createdMillis / 1000;
            record.start = filed;
            record.total = issue.stars.size();
            record.ok = issue.votes.contains(caller);
            record.done = issue.stars.contains(caller);
            found.add(record);
        }
        GetIssuesResponse response = copy(GetIssuesResponse.DEFAULT_INSTANCE);
        response.issueDatas = found;
        return response;
    }

    /**
     * What the held issues tell of a crash: the reports whose title or description names its
     * package or process ({@code count}), their share of all issues in percent ({@code value}),
     * and whether there is any ({@code enabled}).
     */
    private Metric getTelemetryData(TelemetryRequest request) {
        TelemetryStacktrace app = request.info == null ? TelemetryStacktrace.defaultInstance
                : request.info;
        int reports = 0;
        for (StoredIssue issue : issues.values()) {
            if (mentions(issue, app.message) || mentions(issue, request.summary)) {
                reports++;
            }
        }
        Metric metric = copy(Metric.defaultInstance);
        metric.count = reports;
        metric.enabled = reports > 0;
        metric.value = issues.isEmpty() ? 0f : 100f * reports / issues.size();
        return metric;
    }

    /**
     * The held issues that a proposed report (its title in {@code name}) may duplicate: those whose
     * title shares a word of four or more letters with it, in any case.
     */
    private Group similarIssues(Identity proposed) {
        Set<String> words = words(proposed.name);
        ProtoList found = new ProtoList();
        for (StoredIssue issue : issues.values()) {
            if (!java.util.Collections.disjoint(words, words(issue.title))) {
                Issue match = copy(Issue.DEFAULT_INSTANCE);
                match.id = issue.id;
                found.add(match);
            }
        }
        Group group = copy(Group.defaultInstance);
        group.issues = found;
        return group;
    }

    private static Set<String> words(String text) {
        Set<String> words = new LinkedHashSet<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("\\W+")) {
            if (word.length() >= 4) {
                words.add(word);
            }
        }
        return words;
    }

    private static boolean mentions(StoredIssue issue, String name) {
        // Unlike search terms, this match is case sensitive, so a package named in other case is
        // not counted, and an empty name counts nothing.
        return !name.isEmpty() && (issue.title.contains(name) || issue.description.contains(name));
    }

    private EmptyMessage updateStar(String caller, CounterMetrics request) {
        StoredIssue issue = issues.get(request.totalBytes);
        if (issue == null) {
            throw new AuthFailure(new RpcStatus("NOT_FOUND", "No issue " + request.totalBytes), null);
        }
        if (request.complete) {
            issue.stars.add(caller);
        } else {
            issue.stars.remove(caller);
        }
        return copy(EmptyMessage.DEFAULT_INSTANCE);
    }

    private VoteIssueResponse vote(String caller, VoteIssueRequest request) {
        VoteIssueResponse response = copy(VoteIssueResponse.defaultInstance);
        StoredIssue issue = issues.get(request.issueId);
        if (issue != null) {
            if (request.vote) {
                issue.votes.add(caller);
            } else {
                issue.votes.remove(caller);
            }
            response.success = true;
        }
        return response;
    }

    /**
     * The issues that match every term of {@code query}, most starred first: a word must be in the
     * title or description; {@code componentid:N} or {@code componentid:(N | M)}, {@code
     * reporter:EMAIL} ({@code me} is the caller's {@code email}), {@code created:Nd} (filed in
     * the last N days) and {@code status:open} (every issue held is open) test the issue's fields;
     * other fields match no issue; {@code -} before a term negates it. {@code max} > 0 limits the
     * count.
     */
    private List<StoredIssue> search(String query, String email, int max) {
        List<String> terms = new ArrayList<>();
        Matcher term = Pattern.compile("-?[\\w.]+:\\([^)]*\\)|\\S+").matcher(query);
        while (term.find()) {
            terms.add(term.group());
        }
        List<StoredIssue> found = new ArrayList<>();
        for (StoredIssue issue : issues.values()) {
            boolean matches = true;
            for (String t : terms) {
                boolean negated = t.startsWith("-") && t.length() > 1;
                matches &= negated != matches(issue, negated ? t.substring(1) : t, email);
            }
            if (matches) {
                found.add(issue);
            }
        }
        found.sort((a, b) -> b.stars.size() != a.stars.size()
                ? b.stars.size() - a.stars.size() : Long.compare(a.id, b.id));
        return max > 0 && found.size() > max ? found.subList(0, max) : found;
    }

    private static boolean matches(StoredIssue issue, String term, String email) {
        int colon = term.indexOf(':');
        if (colon < 0) {
            String word = term.toLowerCase(Locale.ROOT);
            return issue.title.toLowerCase(Locale.ROOT).contains(word)
                    || issue.description.toLowerCase(Locale.ROOT).contains(word);
        }
        String key = term.substring(0, colon).toLowerCase(Locale.ROOT);
        String value = term.substring(colon + 1);
        switch (key) {
            case "componentid":
                for (String id : value.split("[()| ]+")) {
                    if (!id.isEmpty() && id.equals(Long.toString(issue.componentId))) {
                        return true;
                    }
                }
                return false;
            case "reporter":
                return issue.reporter.equalsIgnoreCase(value.equals("me") ? email : value);
            case "created":
                if (!value.matches("\\d+d")) {
                    return false;
                }
                long days = Long.parseLong(value.substring(0, value.length() - 1));
                return System.currentTimeMillis() - issue.createdMillis <= days * 86_400_000L;
            case "status":
                return value.equalsIgnoreCase("open");
            default:
                return false;
        }
    }

    // ---- attachment files ----

    /**
     * Takes one attachment file: an HTTP POST (or PUT) whose body is the file (with a {@code
     * Content-Length} or chunked) and whose {@code X-Goog-Upload-Metadata} header is the base64
     * (plain or URL-safe) of its {@link AttachmentMetadata}, with a bearer token.
     */
    private void serveUpload(InputStream in, OutputStream out) throws IOException {
        // The request line is read and dropped, so every path is accepted and only the first four
        // bytes in serve() tell POST or PUT from a call.
        readLine(in);
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                        line.substring(colon + 1).trim());
            }
        }
        byte[] body;
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream chunks = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                    size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                chunks.write(in.readNBytes(size));
                readLine(in);
            }
            body = chunks.toByteArray();
        } else {
            // Without a Content-Length the body is taken as empty, and the file is stored with no
            // content.
            body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
        }
        String status = "200 OK";
        AttachmentMetadata metadata = null;
        String encoded = headers.getOrDefault("x-goog-upload-metadata", "");
        try {
            byte[] bytes = encoded.indexOf('-') >= 0 || encoded.indexOf('_') >= 0
                    ? Base64.getUrlDecoder().decode(encoded) : Base64.getDecoder().decode(encoded);
            metadata = parse(AttachmentMetadata.defaultInstance, bytes);
        } catch (IllegalArgumentException | InvalidProtocolException e) {
            status = "400 Bad Request";
        }
        String authorization = headers.get("authorization");
        // The token is only checked for length, never for its value, and a 401 replaces an earlier
        // 400, so a bad token always yields 401.
        if (authorization == null || authorization.length() <= "Bearer ".length()) {
            status = "401 Unauthorized";
        } else if (metadata != null) {
            synchronized (this) {
                pendingAttachments.computeIfAbsent(reportKey(metadata.bugReport), k -> new ArrayList<>())
                        .add(new PendingAttachment(metadata.fileName, body));
            }
        }
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8.name());
    }

    /** The key that ties attachment files to their bug report: its uuid, else its title. */
    private static String reportKey(ClientSettings report) {
        if (report == null) {
            return "";
        }
        return report.uuid.isEmpty() ? "title:" + report.title : report.uuid;
    }

    // ---- messages ----

    private static <M extends ProtoMessage> M parse(M defaultInstance, byte[] bytes)
            throws InvalidProtocolException {
        return ProtoMessage.parsePartialFrom(defaultInstance, bytes, 0, bytes.length, null);
    }

    /** A new message of {@code defaultInstance}'s class, with its default values, to fill in. */
    private static <M extends ProtoMessage> M copy(M defaultInstance) {
        try {
            return parse(defaultInstance, defaultInstance.toByteArray());
        } catch (InvalidProtocolException e) {
            throw new IllegalStateException(e);
        }
    }
}
