/*
 * Stand-in for the native transport library libjxmaps-common.so (the engine's own build cannot be
 * had here). It holds only the JNI methods of SharedMemoryLibrary that Linux calls:
 *
 *  - getCurrentProcessId: getpid().
 *  - createConnection / getIpcInitData / sendData / closeConnection: one ordered packet pipe per
 *    connection. Java's end listens on a Unix domain stream socket /tmp/jxmaps-<name>; the init
 *    data Java writes to the TCP socket is "int32 length (big-endian) + UTF-8 socket path". Every
 *    packet, both ways, is "int32 length (big-endian) + message bytes". A daemon reader thread
 *    hands each incoming packet to SharedMemoryCallback.onPacket(byte[]), in order.
 *  - updatePixels(String name, int memorySize, x, y, w, h, bytesPerPixel, bufferWidth,
 *    bufferHeight, int[] dst), in the order its callers pass the arguments: copies the dirty
 *    rectangle of a BGRA frame, shared by the peer as a file (a path, or a name under /dev/shm),
 *    into dst at the same place.
 */
#define _GNU_SOURCE
#include <jni.h>

#include <errno.h>
#include <fcntl.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <unistd.h>

#define FN(name) Java_com_teamdev_jxmaps_internal_internal_SharedMemoryLibrary_##name

static JavaVM *jvm;

typedef struct {
    pthread_mutex_t writeLock; /* held for one whole packet, so packets stay whole and in order */
    pthread_mutex_t lock;      /* guards fd and closed */
    pthread_cond_t connected;
    int listenFd;
    int fd;          /* the peer's end, -1 until accepted */
    int closed;
    jobject callback; /* global ref */
    char path[108];
} Connection;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    jvm = vm;
    return JNI_VERSION_1_6;
}

static void throwIo(JNIEnv *env, const char *what) {
    char text[256];
    snprintf(text, sizeof text, "%s: %s", what, strerror(errno));
    jclass cls = (*env)->FindClass(env, "java/io/IOException");
    if (cls != NULL) {
        (*env)->ThrowNew(env, cls, text);
    }
}

static int readFully(int fd, void *buffer, size_t size) {
    char *p = buffer;
    while (size > 0) {
        ssize_t n = read(fd, p, size);
        if (n < 0 && errno == EINTR) continue;
        if (n <= 0) return -1;
        p += n;
        size -= (size_t) n;
    }
    return 0;
}

static int writeFully(int fd, const void *buffer, size_t size) {
    const char *p = buffer;
    while (size > 0) {
        ssize_t n = send(fd, p, size, MSG_NOSIGNAL);
        if (n < 0 && errno == EINTR) continue;
        if (n <= 0) return -1;
        p += n;
        size -= (size_t) n;
    }
    return 0;
}

/* Accepts the peer, then delivers its packets one by one until the pipe closes. */
static void *readerThread(void *arg) {
    Connection *c = arg;
    JNIEnv *env;
    if ((*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL) != JNI_OK) return NULL;

    int fd = -1;
    while (fd < 0) {
        pthread_mutex_lock(&c->lock);
        int closed = c->closed;
        pthread_mutex_unlock(&c->lock);
        if (closed) break;
        struct pollfd pfd = {c->listenFd, POLLIN, 0};
        if (poll(&pfd, 1, 200) > 0) {
            fd = accept4(c->listenFd, NULL, NULL, SOCK_CLOEXEC);
        }
    }
    close(c->listenFd);
    unlink(c->path);
    pthread_mutex_lock(&c->lock);
    if (fd >= 0 && c->closed) {
        close(fd);
        fd = -1;
    }
    c->fd = fd;
    pthread_cond_broadcast(&c->connected);
    pthread_mutex_unlock(&c->lock);

    jclass cls = (*env)->GetObjectClass(env, c->callback);
    jmethodID onPacket = (*env)->GetMethodID(env, cls, "onPacket", "([B)V");
    while (fd >= 0) {
        unsigned char header[4];
        if (readFully(fd, header, 4) != 0) break;
        uint32_t size = ((uint32_t) header[0] << 24) | ((uint32_t) header[1] << 16) |
                        ((uint32_t) header[2] << 8) | header[3];
        char *data = malloc(size ? size : 1);
        if (data == NULL || readFully(fd, data, size) != 0) {
            free(data);
            break;
        }
        jbyteArray packet = (*env)->NewByteArray(env, (jsize) size);
        if (packet != NULL) {
            (*env)->SetByteArrayRegion(env, packet, 0, (jsize) size, (jbyte *) data);
            (*env)->CallVoidMethod(env, c->callback, onPacket, packet);
            (*env)->DeleteLocalRef(env, packet);
        }
        free(data);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
    }

    /* The pipe is finished: from now on sendData fails. The descriptor is closed only between two
     * packets, so a sendData never writes to a reused descriptor. */
    if (fd >= 0) shutdown(fd, SHUT_RDWR);
    pthread_mutex_lock(&c->writeLock);
    pthread_mutex_lock(&c->lock);
    c->closed = 1;
    c->fd = -1;
    pthread_cond_broadcast(&c->connected);
    pthread_mutex_unlock(&c->lock);
    if (fd >= 0) close(fd);
    pthread_mutex_unlock(&c->writeLock);
    (*env)->DeleteGlobalRef(env, c->callback);
    (*jvm)->DetachCurrentThread(jvm);
    /* The Connection itself is kept: Java may still hold the handle while it closes. */
    return NULL;
}

JNIEXPORT jlong JNICALL FN(getCurrentProcessId)(JNIEnv *env, jobject self) {
    return (jlong) getpid();
}

JNIEXPORT jlong JNICALL FN(createConnection)(JNIEnv *env, jobject self, jstring name, jint capacity,
                                             jobject callback) {
    Connection *c = calloc(1, sizeof(Connection));
    if (c == NULL) return 0;
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    snprintf(c->path, sizeof c->path, "/tmp/jxmaps-%s", chars);
    (*env)->ReleaseStringUTFChars(env, name, chars);

    struct sockaddr_un address;
    memset(&address, 0, sizeof address);
    address.sun_family = AF_UNIX;
    memcpy(address.sun_path, c->path, sizeof c->path);
    unlink(c->path);
    c->listenFd = socket(AF_UNIX, SOCK_STREAM | SOCK_CLOEXEC, 0);
    if (c->listenFd < 0 || bind(c->listenFd, (struct sockaddr *) &address, sizeof address) != 0 ||
        listen(c->listenFd, 1) != 0) {
        if (c->listenFd >= 0) close(c->listenFd);
        free(c);
        return 0;
    }
    pthread_mutex_init(&c->writeLock, NULL);
    pthread_mutex_init(&c->lock, NULL);
    pthread_cond_init(&c->connected, NULL);
    c->fd = -1;
    c->callback = (*env)->NewGlobalRef(env, callback);

    pthread_t thread;
    if (pthread_create(&thread, NULL, readerThread, c) != 0) {
        (*env)->DeleteGlobalRef(env, c->callback);
        close(c->listenFd);
        unlink(c->path);
        free(c);
        return 0;
    }
    pthread_detach(thread);
    return (jlong) (intptr_t) c;
}

JNIEXPORT jbyteArray JNICALL FN(getIpcInitData)(JNIEnv *env, jobject self, jlong handle) {
    Connection *c = (Connection *) (intptr_t) handle;
    jsize length = (jsize) strlen(c->path);
    unsigned char data[4 + sizeof c->path];
    data[0] = (unsigned char) (length >> 24);
    data[1] = (unsigned char) (length >> 16);
    data[2] = (unsigned char) (length >> 8);
    data[3] = (unsigned char) length;
    memcpy(data + 4, c->path, (size_t) length);
    jbyteArray result = (*env)->NewByteArray(env, 4 + length);
    if (result != NULL) {
        (*env)->SetByteArrayRegion(env, result, 0, 4 + length, (jbyte *) data);
    }
    return result;
}

JNIEXPORT void JNICALL FN(sendData)(JNIEnv *env, jobject self, jlong handle, jbyteArray data) {
    Connection *c = (Connection *) (intptr_t) handle;
    jsize size = (*env)->GetArrayLength(env, data);
    unsigned char *packet = malloc((size_t) size + 4);
    if (packet == NULL) {
        throwIo(env, "Failed to send data");
        return;
    }
    packet[0] = (unsigned char) ((uint32_t) size >> 24);
    packet[1] = (unsigned char) ((uint32_t) size >> 16);
    packet[2] = (unsigned char) ((uint32_t) size >> 8);
    packet[3] = (unsigned char) size;
    (*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *) packet + 4);

    pthread_mutex_lock(&c->writeLock);
    pthread_mutex_lock(&c->lock);
    while (c->fd < 0 && !c->closed) {
        pthread_cond_wait(&c->connected, &c->lock);
    }
    int fd = c->closed ? -1 : c->fd;
    pthread_mutex_unlock(&c->lock);
    errno = EPIPE;
    int failed = fd < 0 || writeFully(fd, packet, (size_t) size + 4) != 0;
    pthread_mutex_unlock(&c->writeLock);
    free(packet);
    if (failed) {
        throwIo(env, "Failed to send data");
    }
}

JNIEXPORT void JNICALL FN(closeConnection)(JNIEnv *env, jobject self, jlong handle) {
    Connection *c = (Connection *) (intptr_t) handle;
    /* Shutting the socket down wakes the reader thread, which then releases everything. A
     * sendData blocked on a full socket is woken by the shutdown as well. */
    pthread_mutex_lock(&c->lock);
    c->closed = 1;
    if (c->fd >= 0) shutdown(c->fd, SHUT_RDWR);
    pthread_cond_broadcast(&c->connected);
    pthread_mutex_unlock(&c->lock);
}

JNIEXPORT void JNICALL FN(updatePixels__Ljava_lang_String_2IIIIIIII_3I)(
        JNIEnv *env, jobject self, jstring name, jint memorySize, jint x, jint y, jint width,
        jint height, jint bytesPerPixel, jint bufferWidth, jint bufferHeight, jintArray dst) {
    if (bytesPerPixel != 4 || x < 0 || y < 0 || width <= 0 || height <= 0 ||
        (int64_t) (y + height) * bufferWidth * 4 > memorySize ||
        (*env)->GetArrayLength(env, dst) < (int64_t) bufferWidth * bufferHeight) {
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    char path[4096];
    snprintf(path, sizeof path, chars[0] == '/' ? "%s" : "/dev/shm/%s", chars);
    (*env)->ReleaseStringUTFChars(env, name, chars);
    int fd = open(path, O_RDONLY | O_CLOEXEC);
    if (fd < 0) return;
    jint *row = malloc((size_t) width * 4);
    for (jint r = y; row != NULL && r < y + height; r++) {
        off_t offset = ((off_t) r * bufferWidth + x) * 4;
        if (pread(fd, row, (size_t) width * 4, offset) != (ssize_t) width * 4) break;
        /* BGRA bytes read as a little-endian int are the 0xAARRGGBB pixel Java expects. */
        (*env)->SetIntArrayRegion(env, dst, r * bufferWidth + x, width, row);
    }
    free(row);
    close(fd);
}
