package com.teamdev.jxmaps;

/**
 * Network failure codes, all negative and grouped by hundreds. -1 to -23 are general failures,
 * -100 to -152 connection and SSL, -200 to -212 certificates, -300 to -357 HTTP, -400 to -408
 * cache, -501 to -503 client certificates, -601 to -607 FTP, -701 to -712 certificate import and
 * keys, and -800 to -806 DNS. The numbering has gaps, for example -132, -144 and -209 are absent,
 * and fromCode maps such numbers to UNKNOWN. UNKNOWN alone uses 0. Every code must stay unique:
 * fromCode returns the first constant in declaration order with a matching code, so a duplicate
 * would hide the later constant.
 */
public enum NetError
{
    /**
     * A code representing an input/output operation which is pending.
     */
    IO_PENDING(-1),

    /**
     * A code representing a general failure.
     */
    FAILED(-2),

    /**
     * A code representing an operation that was aborted by the client.
     */
    ABORTED(-3),

    /**
     * A code representing an invalid argument.
     */
    INVALID_ARGUMENT(-4),

    /**
     * A code representing an invalid handle.
     */
    INVALID_HANDLE(-5),

    /**
     * A code representing an error when a file cannot be found.
     */
    FILE_NOT_FOUND(-6),

    /**
     * A code representing a operation that has timed out.
     */
    TIMED_OUT(-7),

    /**
     * A code representing a file that is too big.
     */
    FILE_TOO_BIG(-8),

    /**
     * A code representing an error which is unexpected.
     */
    UNEXPECTED(-9),

    /**
     * A code representing access denied.
     */
    ACCESS_DENIED(-10),

    /**
     * A code representing operation that is not supported.
     */
    NOT_IMPLEMENTED(-11),

    /**
     * A code representing insufficient resources.
     */
    INSUFFICIENT_RESOURCES(-12),

    /**
     * A code representing problems with memory.
     */
    OUT_OF_MEMORY(-13),

    /**
     * A code representing a file that has changed since uploaded.
     */
    UPLOAD_FILE_CHANGED(-14),

    /**
     * A code representing a socket which is not connected.
     */
    SOCKET_NOT_CONNECTED(-15),

    /**
     * A code representing a file which already exists.
     */
    FILE_EXISTS(-16),

    /**
     * A code representing a file path which is too long.
     */
    FILE_PATH_TOO_LONG(-17),

    /**
     * A code representing a no space error.
     */
    FILE_NO_SPACE(-18),

    /**
     * A code representing a file which is infected by a virus.
     */
    FILE_VIRUS_INFECTED(-19),

    /**
     * A code representing operation that is blocked by client.
     */
    BLOCKED_BY_CLIENT(-20),

    /**
     * A code representing Network which is changed.
     */
    NETWORK_CHANGED(-21),

    /**
     * A code representing operation that is blocked by administrator.
     */
    BLOCKED_BY_ADMINISTRATOR(-22),

    /**
     * A code representing a socket which is already in connected state.
     */
    SOCKET_IS_CONNECTED(-23),

    /**
     * A code representing a connection which has been closed.
     */
    CONNECTION_CLOSED(-100),

    /**
     * A code representing a connection which has been reset.
     */
    CONNECTION_RESET(-101),

    /**
     * A code representing a connection which has been refused.
     */
    CONNECTION_REFUSED(-102),

    /**
     * A code representing a connection which has been aborted.
     */
    CONNECTION_ABORTED(-103),

    /**
     * A code representing a connection failure.
     */
    CONNECTION_FAILED(-104),

    /**
     * A code representing a name that has not been resolved.
     */
    NAME_NOT_RESOLVED(-105),

    /**
     * A code representing internet connection which has been disconnected.
     */
    INTERNET_DISCONNECTED(-106),

    /**
     * A code representing a SSL protocol error.
     */
    SSL_PROTOCOL_ERROR(-107),

    /**
     * A code representing an address which is invalid.
     */
    ADDRESS_INVALID(-108),

    /**
     * A code representing a address which is unreachable.
     */
    ADDRESS_UNREACHABLE(-109),

    /**
     * A code representing certificate which is required by client in SSL connection.
     */
    SSL_CLIENT_AUTH_CERT_NEEDED(-110),

    /**
     * A code representing a tunnel connection which is failed.
     */
    TUNNEL_CONNECTION_FAILED(-111),

    /**
     * A code representing no SSL versions are enabled.
     */
    NO_SSL_VERSIONS_ENABLED(-112),

    /**
     * A code representing ssl version or cipher suites are not same on both the client and the server.
     */
    SSL_VERSION_OR_CIPHER_MISMATCH(-113),

    /**
     * A code representing a SSL renegotiation which is requested from the server.
     */
    SSL_RENEGOTIATION_REQUESTED(-114),

    /**
     * A code representing a proxy requested  authentication, but it is unsupported.
     */
    PROXY_AUTH_UNSUPPORTED(-115),

    /**
     * A code representing a bad or unexpected responses from the server under SSL renegotiation.
     */
    CERT_ERROR_IN_SSL_RENEGOTIATION(-116),

    /**
     * A code representing the SSL client certificate which is bad.
     */
    BAD_SSL_CLIENT_AUTH_CERT(-117),

    /**
     * A code representing a connection timeout.
     */
    CONNECTION_TIMED_OUT(-118),

    /**
     * A code representing a too many requests which are pending in queue.
     */
    HOST_RESOLVER_QUEUE_TOO_LARGE(-119),

    /**
     * A code representing the socks connection which is failed.
     */
    SOCKS_CONNECTION_FAILED(-120),

    /**
     * A code representing the socks connection host unreachable.
     */
    SOCKS_CONNECTION_HOST_UNREACHABLE(-121),

    /**
     * A code representing the request to negotiate an alternate protocol failed.
     */
    NPN_NEGOTIATION_FAILED(-122),

    /**
     * A code representing the SSL renegotiation which is not permitted.
     */
    SSL_NO_RENEGOTIATION(-123),

    /**
     * A code representing unexpected number of bytes which is failed to write.
     */
    WINSOCK_UNEXPECTED_WRITTEN_BYTES(-124),

    /**
     * A code representing the SSL decompression which is failed.
     */
    SSL_DECOMPRESSION_FAILURE_ALERT(-125),

    /**
     * A code representing the SSL record ,which when received via SSL returned by bad MAC.
     */
    SSL_BAD_RECORD_MAC_ALERT(-126),

    /**
     * A code representing a proxy requested  authentication, but no authenticator is available.
     */
    PROXY_AUTH_REQUESTED(-127),

    /**
     * A code representing a SSL peer which is attempting unsafe legacy renegotiation.
     */
    SSL_UNSAFE_NEGOTIATION(-128),

    /**
     * A code representing server which is performing the key exchange using an ephemeral (temporary) Diffie-Hellman.
     */
    SSL_WEAK_SERVER_EPHEMERAL_DH_KEY(-129),

    /**
     * A code representing a proxy connection which failed.
     */
    PROXY_CONNECTION_FAILED(-130),

    /**
     * A code representing an operation about to fail due to improperly configured mandatory proxy.
     */
    MANDATORY_PROXY_CONFIGURATION_FAILED(-131),

    /**
     * A code representing number of sockets allowed per group is limited for pre-connect jobs.
     */
    PRECONNECT_MAX_SOCKET_LIMIT(-133),

    /**
     * A code representing permission denied for accessing SSL client.
     */
    SSL_CLIENT_AUTH_PRIVATE_KEY_ACCESS_DENIED(-134),

    /**
     * A code representing SSL client certificate without private key.
     */
    SSL_CLIENT_AUTH_CERT_NO_PRIVATE_KEY(-135),

    /**
     * A code representing Proxy which is considered as a MITM proxy attack and terminates for protection of user.
     */
    PROXY_CERTIFICATE_INVALID(-136),

    /**
     * A code representing Name resolution failed and the value of the host name will be undefined.
     */
    NAME_RESOLUTION_FAILED(-137),

    /**
     * A code representing network access which is completely disabled.
     */
    NETWORK_ACCESS_DENIED(-138),

    /**
     * A code representing the request which throttled without being started by the scheduler.
     */
    TEMPORARILY_THROTTLED(-139),

    /**
     * A code representing HTTP response code which is failure while receiving an HTTPS Proxy tunnel.
     */
    HTTPS_PROXY_TUNNEL_RESPONSE(-140),

    /**
     * A code representing SSL client authentication which is failed during signing.
     */
    SSL_CLIENT_AUTH_SIGNATURE_FAILED(-141),

    /**
     * A code representing the message size limit which is exceeded.
     */
    MSG_TOO_BIG(-142),

    /**
     * A code representing a SPDY session already exists.
     */
    SPDY_SESSION_ALREADY_EXISTS(-143),

    /**
     * A code representing the Websocket connection which is failed.
     */
    WS_PROTOCOL_ERROR(-145),

    /**
     * A code representing connection protocol which is switched.
     */
    PROTOCOL_SWITCHED(-146),

    /**
     * A code representing local address for binding which is already in use.
     */
    ADDRESS_IN_USE(-147),

    /**
     * A code representing the handshake which is not completed.
     */
    SSL_HANDSHAKE_NOT_COMPLETED(-148),

    /**
     * A code representing the peer public key which is bad.
     */
    SSL_BAD_PEER_PUBLIC_KEY(-149),

    /**
     * A code representing the pinned key which is not in the certificate chain and should be pinned.
     */
    SSL_PINNED_KEY_NOT_IN_CERT_CHAIN(-150),

    /**
     * A code representing the type of the  client certificate is unsupported.
     */
    CLIENT_AUTH_CERT_TYPE_UNSUPPORTED(-151),

    /**
     * A code representing generation type for the origin bound certificate differs.
     */
    ORIGIN_BOUND_CERT_GENERATION_TYPE_MISMATCH(-152),

    /**
     * A code representing the requested certificate which does not match the one's name.
     */
    CERT_COMMON_NAME_INVALID(-200),

    /**
     * A code representing a certificate date which is invalid.
     */
    CERT_DATE_INVALID(-201),

    /**
     * A code representing certificate is signed by the unknown authority.
     */
    CERT_AUTHORITY_INVALID(-202),

    /**
     * A code representing certificate contains errors.
     */
    CERT_CONTAINS_ERRORS(-203),

    /**
     * A code representing certificate which is not checked for revocation.
     */
    CERT_NO_REVOCATION_MECHANISM(-204),

    /**
     * A code representing revocation status of the certificate which is unable to be checked.
     */
    CERT_UNABLE_TO_CHECK_REVOCATION(-205),

    /**
     * A code representing certificate which is revoked.
     */
    CERT_REVOKED(-206),

    /**
     * A code representing certificate which is invalid.
     */
    CERT_INVALID(-207),

    /**
     * A code representing a weak algorithm that was used to sign a certificate.
     */
    CERT_WEAK_SIGNATURE_ALGORITHM(-208),

    /**
     * A code representing host name which is non-unique.
     */
    CERT_NON_UNIQUE_NAME(-210),

    /**
     * A code representing the weak public key is  used in certificate.
     */
    CERT_WEAK_KEY(-211),

    /**
     * A code representing the end of certificate status code range.
     */
    CERT_END(-212),

    /**
     * A code representing a URL which is invalid.
     */
    INVALID_URL(-300),

    /**
     * A code representing the URL scheme which is disallowed.
     */
    DISALLOWED_URL_SCHEME(-301),

    /**
     * A code representing the scheme  which is unknown.
     */
    UNKNOWN_URL_SCHEME(-302),

    /**
     * A code representing redirected too many time.
     */
    TOO_MANY_REDIRECTS(-310),

    /**
     * A code representing redirect which is unsafe.
     */
    UNSAFE_REDIRECT(-311),

    /**
     * A code representing access to a port which is blocked for security reasons.
     */
    UNSAFE_PORT(-312),

    /**
     * A code representing the response which is invalid.
     */
    INVALID_RESPONSE(-320),

    /**
     * A code representing chunk which is invalid.
     */
    INVALID_CHUNKED_ENCODING(-321),

    /**
     * A code representing a method which is not supported.
     */
    METHOD_NOT_SUPPORTED(-322),

    /**
     * A code representing an unexpected proxy authentication request.
     */
    UNEXPECTED_PROXY_AUTH(-323),

    /**
     * A code representing server which is sent an empty response.
     */
    EMPTY_RESPONSE(-324),

    /**
     * A code representing headers which are received exceeding the maximum length.
     */
    RESPONSE_HEADERS_TOO_BIG(-325),

    /**
     * A code representing PAC status is not OK.
     */
    PAC_STATUS_NOT_OK(-326),

    /**
     * A code representing a PAC script which failed.
     */
    PAC_SCRIPT_FAILED(-327),

    /**
     * A code representing an out of bounds access to a request which is asked to satisfied by a range.
     */
    REQUEST_RANGE_NOT_SATISFIABLE(-328),

    /**
     * A code representing a malformed identity.
     */
    MALFORMED_IDENTITY(-329),

    /**
     * A code representing the decoding for content which is failed.
     */
    CONTENT_DECODING_FAILED(-330),

    /**
     * A code representing the action or response which is attempted while IO is suspended.
     */
    NETWORK_IO_SUSPENDED(-331),

    /**
     * A code representing a response that is received for a SPDY stream, prior to any Syn reply.
     */
    SYN_REPLY_NOT_RECEIVED(-332),

    /**
     * A code representing Converting responses for the interested character set into UTF-8 is failed.
     */
    ENCODING_CONVERSION_FAILED(-333),

    /**
     * A code representing first FTP directory listing line is ambiguous and unable to determine directory listing
     * format format.
     */
    UNRECOGNIZED_FTP_DIRECTORY_LISTING_FORMAT(-334),

    /**
     * A code representing the response for a request which has invalid Spdy stream.
     */
    INVALID_SPDY_STREAM(-335),

    /**
     * A code representing the value of proxy defined with no proxies.
     */
    NO_SUPPORTED_PROXIES(-336),

    /**
     * A code representing a spdy error.
     */
    SPDY_PROTOCOL_ERROR(-337),

    /**
     * A code representing the credentials which were rejected by server requiring authentication.
     */
    INVALID_AUTH_CREDENTIALS(-338),

    /**
     * A code representing an authentication scheme which is unsupported.
     */
    UNSUPPORTED_AUTH_SCHEME(-339),

    /**
     * A code representing the character encoding which could not be detected.
     */
    ENCODING_DETECTION_FAILED(-340),

    /**
     * A code representing the authentication credentials which were not supplied by callback method after prompting for
     * some credentials.
     */
    MISSING_AUTH_CREDENTIALS(-341),

    /**
     * A code representing invocation which failed with internal error of an unexpected security library status.
     */
    UNEXPECTED_SECURITY_LIBRARY_STATUS(-342),

    /**
     * A code representing an auth environment which is not setup properly for authentication.
     */
    MISCONFIGURED_AUTH_ENVIRONMENT(-343),

    /**
     * A code representing an undocumented security library status.
     */
    UNDOCUMENTED_SECURITY_LIBRARY_STATUS(-344),

    /**
     * A code representing a failed response, more response data than requested to allow keep-alive when it is requested
     * to be discarded.
     */
    RESPONSE_BODY_TOO_BIG_TO_DRAIN(-345),

    /**
     * A code representing a response which  included multiple Content-Length headers when it is requested.
     */
    RESPONSE_HEADERS_MULTIPLE_CONTENT_LENGTH(-346),

    /**
     * A code representing SPDY Headers which are not received when it was expected.
     */
    INCOMPLETE_SPDY_HEADERS(-347),

    /**
     * A code representing before a WPAD success, WPAD mandatory PAC which is not found in DHCP.
     */
    PAC_NOT_IN_DHCP(-348),

    /**
     * A code representing a response which included multiple Content-Disposition headers when it is requested.
     */
    RESPONSE_HEADERS_MULTIPLE_CONTENT_DISPOSITION(-349),

    /**
     * A code representing a response which has included multiple Location headers when it is requested.
     */
    RESPONSE_HEADERS_MULTIPLE_LOCATION(-350),

    /**
     * A code representing the Spdy server which refused the stream.
     */
    SPDY_SERVER_REFUSED_STREAM(-351),

    /**
     * A code representing server which is failed to respond to a SPDY ping.
     */
    SPDY_PING_FAILED(-352),

    /**
     * A code representing network request pipelining which detected connection eviction.
     */
    PIPELINE_EVICTION(-353),

    /**
     * A code representing the content length which did not match body length from transaction while reading final chunk.
     */
    CONTENT_LENGTH_MISMATCH(-354),

    /**
     * A code representing chunked-encoding transfer encoding which is ended when the final chunk was not received
     * completely.
     */
    INCOMPLETE_CHUNKED_ENCODING(-355),

    /**
     * A code representing an error related to network transport i.e, any error reported by QUIC.
     */
    QUIC_PROTOCOL_ERROR(-356),

    /**
     * A code representing incomplete response headers which were received when the connection was closed.
     */
    HEADERS_TRUNCATED(-357),

    /**
     * A code representing an entry which was not found in the cache.
     */
    CACHE_MISS(-400),

    /**
     * A code representing cache which has problems while reading from disk.
     */
    CACHE_READ_FAILURE(-401),

    /**
     * A code representing cache which has problems while writing to disk.
     */
    CACHE_WRITE_FAILURE(-402),

    /**
     * A code representing the requested operation which is not supported by cache type.
     */
    CACHE_OPERATION_NOT_SUPPORTED(-403),

    /**
     * A code representing the disk cache backend which is failed to open and a memory cache is used instead.
     */
    CACHE_OPEN_FAILURE(-404),

    /**
     * A code representing the disk cache backend which is failed to create and a memory cache is used instead.
     */
    CACHE_CREATE_FAILURE(-405),

    /**
     * A code representing multiple transactions which are racing  to create disk cache entries.
     */
    CACHE_RACE(-406),

    /**
     * A code representing an error that occurred on reading or writing the checksum of entry .
     */
    CACHE_CHECKSUM_READ_FAILURE(-407),

    /**
     * A code representing an invalid disk cache entry which is detected.
     */
    CACHE_CHECKSUM_MISMATCH(-408),

    /**
     * A code representing an insecure response.
     */
    INSECURE_RESPONSE(-501),

    /**
     * A code representing the response when the key specified for client certificate was not found.
     */
    NO_PRIVATE_KEY_FOR_CERT(-502),

    /**
     * A code representing adding a user certificate which failed.
     */
    ADD_USER_CERT_FAILED(-503),

    /**
     * A code representing an error which is non-specific for exact error condition and hence not recoverable.
     */
    FTP_FAILED(-601),

    /**
     * A code representing the FTP service which is currently unavailable.
     */
    FTP_SERVICE_UNAVAILABLE(-602),

    /**
     * A code representing the FTP transfer which is prematurely terminated.
     */
    FTP_TRANSFER_ABORTED(-603),

    /**
     * A code representing the operation to be performed that was not taken place and will be retried later when the
     * server is not busy.
     */
    FTP_FILE_BUSY(-604),

    /**
     * A code representing the syntax error which is unknown.
     */
    FTP_SYNTAX_ERROR(-605),

    /**
     * A code representing command which sent to server is not implemented or superfluous.
     */
    FTP_COMMAND_NOT_SUPPORTED(-606),

    /**
     * A code representing incorrect command sequence which is sent to server.
     */
    FTP_BAD_COMMAND_SEQUENCE(-607),

    /**
     * A code representing the PKCS #12 import which failed owing to either an incorrect or unknown password.
     */
    PKCS12_IMPORT_BAD_PASSWORD(-701),

    /**
     * A code representing the PKCS #12 import which failed with an unspecified error.
     */
    PKCS12_IMPORT_FAILED(-702),

    /**
     * A code representing the CA certs which is not able to be imported as they are not CA certs.
     */
    IMPORT_CA_CERT_NOT_CA(-703),

    /**
     * A code representing the import of an  cert which is failed since the cert already exists.
     */
    IMPORT_CERT_ALREADY_EXISTS(-704),

    /**
     * A code representing CA cert which is not imported since user did not choose the option to trust, or since there
     * was an error in importing.
     */
    IMPORT_CA_CERT_FAILED(-705),

    /**
     * A code representing server certificate which is not imported since there was an error in importing.
     */
    IMPORT_SERVER_CERT_FAILED(-706),

    /**
     * A code representing the PKCS #12 import which has failed because  the MAC (checksum) was invalid.
     */
    PKCS12_IMPORT_INVALID_MAC(-707),

    /**
     * A code representing the PKCS #12 import which has failed because it was in an invalid format to read.
     */
    PKCS12_IMPORT_INVALID_FILE(-708),

    /**
     * A code representing the PKCS #12 import which has failed because importing is not supported.
     */
    PKCS12_IMPORT_UNSUPPORTED(-709),

    /**
     * A code representing client certificates which cannot be stored owing to the key's failure while generating.
     */
    KEY_GENERATION_FAILED(-710),

    /**
     * A code representing the origin-bound certificate which cannot be generated owing to creating or exporting the key
     * failure.
     */
    ORIGIN_BOUND_CERT_GENERATION_FAILED(-711),

    /**
     * A code representing private keys which cannot be exported.
     */
    PRIVATE_KEY_EXPORT_FAILED(-712),

    /**
     * A code representing DNS which returns unparseable or invalid response.
     */
    DNS_MALFORMED_RESPONSE(-800),

    /**
     * A code representing requests that require a server which that requires TCP and these requests fails on DNS server
     * which only supports UDP.
     */
    DNS_SERVER_REQUIRES_TCP(-801),

    /**
     * A code representing the value returned by DNS server  which is "server failed" or just a failure.
     */
    DNS_SERVER_FAILED(-802),

    /**
     * A code representing DNS request which is not answered in time by the client.
     */
    DNS_TIMED_OUT(-803),

    /**
     * A code representing the failure of lookup from DNS cache resolver.
     */
    DNS_CACHE_MISS(-804),

    /**
     * A code representing DNS which returns failure while searching for a short name.
     */
    DNS_SEARCH_EMPTY(-805),

    /**
     * A code representing failure to sort a list of DnsResponse.
     */
    DNS_SORT_ERROR(-806),

    /**
     * A code which is unknown; also returned for codes that have no other value.
     */
    UNKNOWN(0);


    /**
     * Numeric error code.
     */
    private final int code;

    /**
     * Constructor of all possible errors with numeric error code.
     *
     * @param code Numeric error code.
     */
    private NetError(final int code)
    {
        // Fixed per constant. fromCode matches on this value, not on the constant name or its
        // position.
        this.code = code;
    }

    /**
     * This method resolves numeric code into Error value.
     *
     * @param code int value of unique code for error.
     * @return resolved error value. If code is unknown returns {@link #UNKNOWN}.
     */
    public static NetError fromCode(final int code)
    {

        // Linear scan over a fresh copy of values() on every call. For example, fromCode(-7)
        // returns TIMED_OUT.
        for (final NetError e : NetError.values())
            if (e.code == code)
                return e;

        // Reached for any unlisted number, such as -132 or a positive value. Because UNKNOWN is
        // itself 0, fromCode(0) cannot be told apart from an unlisted code.
        return UNKNOWN;
    }
}
