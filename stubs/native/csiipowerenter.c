/*
 * Stand-in for the vendor's native keyboard library "csiipowerenter" behind
 * com.melvitix.powerenter.PEJNILib: keeps each keyboard's input, turns touches on a plain key
 * grid into key presses, and answers length, hash (MD5 hex), cipher text and checks.
 * It draws nothing. Cipher texts are hex of the input XORed with an MD5 counter keystream.
 *
 * Key grid: the bottom part of the surface (0.375 of its height when KbdhoveType is 0,
 * 0.5625 when 1), split into equal cells. softkbdType 1: 3 x 4 "123/456/789/DEL 0 DONE";
 * any other type: 10 x 4 "1234567890/qwertyuiop/asdfghjkl DEL/SHIFT zxcvbnm . DONE".
 * A key is pressed when DOWN and UP land on it. DOWN above the grid asks to close (-4).
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define NK 32
#define MAXP 64
#define DEL '\b'
#define DONE '\n'
#define SHIFT '\t'
#define LIBKEY "csiipowerenter-stand-in"

typedef struct {
    int used, len, max, min, enc, hove, rnd, shift, down;
    short type;
    float w, h;
    char name[64], p[MAXP], keys[48], err[48];
    char *accept, *pub, *sm2, *factor;
} kbd;

static kbd kb[NK];
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;

/* ---- MD5 (RFC 1321) ---- */
typedef struct { uint32_t s[4]; uint64_t n; uint8_t b[64]; } md5;
static uint32_t T[64];

static void md5_block(uint32_t *s, const uint8_t *p) {
    static const int R[16] = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};
    uint32_t a = s[0], b = s[1], c = s[2], d = s[3], m[16], f, t;
    int i, g;
    for (i = 0; i < 16; i++)
        m[i] = p[4 * i] | p[4 * i + 1] << 8 | p[4 * i + 2] << 16 | (uint32_t) p[4 * i + 3] << 24;
    for (i = 0; i < 64; i++) {
        if (i < 16) { f = (b & c) | (~b & d); g = i; }
        else if (i < 32) { f = (d & b) | (~d & c); g = (5 * i + 1) & 15; }
        else if (i < 48) { f = b ^ c ^ d; g = (3 * i + 5) & 15; }
        else { f = c ^ (b | ~d); g = (7 * i) & 15; }
        t = d; d = c; c = b;
        f += a + T[i] + m[g];
        b += f << R[(i >> 4) * 4 + (i & 3)] | f >> (32 - R[(i >> 4) * 4 + (i & 3)]);
        a = t;
    }
    s[0] += a; s[1] += b; s[2] += c; s[3] += d;
}

static void md5_init(md5 *c) {
    int i;
    if (!T[0])
        for (i = 0; i < 64; i++) T[i] = (uint32_t) floor(fabs(sin(i + 1.0)) * 4294967296.0);
    c->s[0] = 0x67452301; c->s[1] = 0xefcdab89; c->s[2] = 0x98badcfe; c->s[3] = 0x10325476;
    c->n = 0;
}

static void md5_add(md5 *c, const void *data, size_t n) {
    const uint8_t *p = data;
    while (n--) {
        c->b[c->n++ & 63] = *p++;
        if (!(c->n & 63)) md5_block(c->s, c->b);
    }
}

static void md5_end(md5 *c, uint8_t out[16]) {
    uint64_t bits = c->n * 8;
    uint8_t z = 0x80;
    int i;
    md5_add(c, &z, 1);
    z = 0;
    while ((c->n & 63) != 56) md5_add(c, &z, 1);
    for (i = 0; i < 8; i++) { z = (uint8_t) (bits >> 8 * i); md5_add(c, &z, 1); }
    for (i = 0; i < 16; i++) out[i] = (uint8_t) (c->s[i >> 2] >> 8 * (i & 3));
}

static jstring hex(JNIEnv *env, const uint8_t *d, size_t n) {
    char *s = malloc(2 * n + 1);
    size_t i;
    jstring r;
    for (i = 0; i < n; i++) sprintf(s + 2 * i, "%02x", d[i]);
    s[2 * n] = 0;
    r = (*env)->NewStringUTF(env, s);
    free(s);
    return r;
}

static jstring md5_hex(JNIEnv *env, const char *a, size_t an, const char *b) {
    md5 c;
    uint8_t h[16];
    md5_init(&c);
    md5_add(&c, a, an);
    if (b) md5_add(&c, b, strlen(b));
    md5_end(&c, h);
    return hex(env, h, 16);
}

/* input XOR MD5(key | salt | block number), as hex */
static jstring cipher(JNIEnv *env, const char *key, const char *salt, const char *in, size_t n) {
    uint8_t *out = malloc(n + 1), ks[16];
    uint32_t blk;
    size_t i;
    jstring r;
    for (i = 0; i < n; i++) {
        if (!(i & 15)) {
            md5 c;
            blk = (uint32_t) (i >> 4);
            md5_init(&c);
            md5_add(&c, key, strlen(key));
            md5_add(&c, salt, strlen(salt));
            md5_add(&c, &blk, 4);
            md5_end(&c, ks);
        }
        out[i] = (uint8_t) in[i] ^ ks[i & 15];
    }
    r = hex(env, out, n);
    free(out);
    return r;
}

/* ---- Java strings ---- */
static char *jdup(JNIEnv *env, jstring s) {
    const char *c;
    char *r;
    if (!s) return NULL;
    c = (*env)->GetStringUTFChars(env, s, NULL);
    r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static void set_str(JNIEnv *env, char **dst, jstring s) {
    free(*dst);
    *dst = jdup(env, s);
}

/* ---- keyboards ---- */
static kbd *get(jint h) {
    return h >= 0 && h < NK && kb[h].used ? &kb[h] : NULL;
}

static void layout(kbd *k) {
    int n, i, j;
    char t;
    strcpy(k->keys, k->type == 1 ? "123456789\b0\n"
            : "1234567890qwertyuiopasdfghjkl\b\tzxcvbnm.\n");
    n = (int) strlen(k->keys);
    for (i = n - 1; k->rnd && i > 0; i--) {
        j = rand() % (i + 1);
        if (k->keys[i] < ' ' || k->keys[j] < ' ') continue;
        t = k->keys[i]; k->keys[i] = k->keys[j]; k->keys[j] = t;
    }
}

static int key_at(kbd *k, float x, float y) {
    int cols = k->type == 1 ? 3 : 10, rows = (int) strlen(k->keys) / cols, r, c;
    float kh = k->h * (k->hove == 1 ? 0.5625f : 0.375f), top = k->h - kh;
    if (x < 0 || x >= k->w || y < top || y >= k->h) return -1;
    c = (int) (x * cols / k->w);
    r = (int) ((y - top) * rows / kh);
    return r < rows ? r * cols + c : -1;
}

static int accepted(const char *a, char ch) {
    char lo, hi;
    if (!a || !*a) return 1;
    for (; *a; a++) {
        if (*a == '[' || *a == ']' || *a == '*' || *a == '+') continue;
        lo = hi = *a;
        if (a[1] == '-' && a[2] && a[2] != ']') { hi = a[2]; a += 2; }
        if (ch >= lo && ch <= hi) return 1;
    }
    return 0;
}

static int press(kbd *k, char c) {
    int max = k->max > 0 && k->max < MAXP ? k->max : MAXP - 1;
    switch (c) {
    case DONE: return -2;
    case SHIFT: k->shift = !k->shift; return -1;
    case DEL:
        if (!k->len) return -1;
        k->p[--k->len] = 0;
        return k->len;
    }
    if (k->shift && c >= 'a' && c <= 'z') c -= 32;
    if (k->len >= max || !accepted(k->accept, c)) {
        strcpy(k->err, k->len >= max ? "input full" : "character not accepted");
        return -1;
    }
    k->p[k->len++] = c;
    return k->len;
}

static int classes(kbd *k) {
    int i, m = 0;
    for (i = 0; i < k->len; i++) {
        char c = k->p[i];
        m |= c >= '0' && c <= '9' ? 1 : c >= 'a' && c <= 'z' ? 2 : c >= 'A' && c <= 'Z' ? 4 : 8;
    }
    return m;
}

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_melvitix_powerenter_PEJNILib_##name
#define K(fail) kbd *k = get(h); if (!k) return fail

FN(jint, createNativeKbdHandle)(JNIEnv *env, jobject o, jstring name) {
    char *n = jdup(env, name);
    int i, f = -1;
    if (!n) return -1;
    pthread_mutex_lock(&mu);
    for (i = 0; i < NK; i++) {
        if (kb[i].used && !strncmp(kb[i].name, n, sizeof kb[i].name - 1)) { f = i; break; }
        if (!kb[i].used && f < 0) f = i;
    }
    if (f >= 0 && !kb[f].used) {
        kbd *k = &kb[f];
        memset(k, 0, sizeof *k);
        k->used = 1;
        k->down = -1;
        strncpy(k->name, n, sizeof k->name - 1);
        srand((unsigned) time(NULL) ^ (unsigned) getpid() ^ (unsigned) f);
        layout(k);
    }
    pthread_mutex_unlock(&mu);
    free(n);
    return f;
}

FN(void, onNativeDestroy)(JNIEnv *env, jobject o, jint h) {
    K();
    pthread_mutex_lock(&mu);
    free(k->accept); free(k->pub); free(k->sm2); free(k->factor);
    memset(k, 0, sizeof *k);
    pthread_mutex_unlock(&mu);
}

FN(void, setNativeSurfaceCreated)(JNIEnv *env, jobject o, jint h) {
}

FN(void, setNativeDrawFrame)(JNIEnv *env, jobject o, jint h) {
}

FN(void, setNativeSurfaceChanged)(JNIEnv *env, jobject o, jint h, jint w, jint ht) {
    K();
    pthread_mutex_lock(&mu);
    k->w = (float) w;
    k->h = (float) ht;
    layout(k);
    pthread_mutex_unlock(&mu);
}

FN(void, setNativeKbdhoveType)(JNIEnv *env, jobject o, jint h, jint type, jfloat dw, jfloat dh) {
    K();
    pthread_mutex_lock(&mu);
    k->hove = type;
    k->w = dw;
    k->h = dh;
    pthread_mutex_unlock(&mu);
}

FN(void, setNativeSoftKbdType)(JNIEnv *env, jobject o, jint h, jshort type) {
    K();
    pthread_mutex_lock(&mu);
    k->type = type;
    layout(k);
    pthread_mutex_unlock(&mu);
}

FN(void, setNativeKbdRandom)(JNIEnv *env, jobject o, jint h, jboolean r) {
    K();
    pthread_mutex_lock(&mu);
    k->rnd = r;
    layout(k);
    pthread_mutex_unlock(&mu);
}

/* the mode only changes how a renderer draws the keys */
FN(void, setNativeSoftKbdMode)(JNIEnv *env, jobject o, jint h, jshort mode) {
}

FN(jint, touchNativeEvent)(JNIEnv *env, jobject o, jint h, jint action, jfloat x, jfloat y) {
    int i, r = -1;
    K(-7);
    pthread_mutex_lock(&mu);
    i = k->w > 0 ? key_at(k, x, y) : -1;
    if (k->w <= 0) r = -7;
    else if (action == 0) {
        k->down = i;
        if (i < 0) r = -4;
    } else if (action == 1) {
        if (i >= 0 && i == k->down) r = press(k, k->keys[i]);
        k->down = -1;
    }
    pthread_mutex_unlock(&mu);
    return r;
}

FN(void, clearNativePlaintext)(JNIEnv *env, jobject o, jint h) {
    K();
    memset(k->p, 0, sizeof k->p);
    k->len = 0;
}

FN(jint, getNativePlaintextLenght)(JNIEnv *env, jobject o, jint h) {
    K(0);
    return k->len;
}

FN(void, setNativeMaxlength)(JNIEnv *env, jobject o, jint h, jint n) {
    K();
    k->max = n;
}

FN(void, setNativeMinlength)(JNIEnv *env, jobject o, jint h, jint n) {
    K();
    k->min = n;
}

FN(void, setNativeAcceptType)(JNIEnv *env, jobject o, jint h, jstring s) {
    K();
    set_str(env, &k->accept, s);
}

FN(void, setNativeEncryptType)(JNIEnv *env, jobject o, jint h, jint t) {
    K();
    k->enc = t;
}

FN(void, setNativePublicKeyType)(JNIEnv *env, jobject o, jint h, jstring s) {
    K();
    set_str(env, &k->pub, s);
}

FN(void, setNativeSm2PublicKey)(JNIEnv *env, jobject o, jint h, jstring s) {
    K();
    set_str(env, &k->sm2, s);
}

FN(void, setNativeEncryptFactor)(JNIEnv *env, jobject o, jint h, jstring s) {
    K();
    set_str(env, &k->factor, s);
}

/* 0 valid, -1 shorter than the minimum, -2 longer than the maximum */
FN(jint, plaintextNativeValidityCheck)(JNIEnv *env, jobject o, jint h) {
    K(-11);
    return k->len < k->min ? -1 : k->max > 0 && k->len > k->max ? -2 : 0;
}

/* encryptType 1 uses the SM2 key, 2 the encrypt factor, others the public key */
FN(jstring, getNativeCiphertext)(JNIEnv *env, jobject o, jint h, jstring ts) {
    char *t;
    const char *key;
    jstring r;
    K((*env)->NewStringUTF(env, ""));
    key = k->enc == 1 ? k->sm2 : k->enc == 2 ? k->factor : k->pub;
    if (!k->len) {
        strcpy(k->err, "no input");
        return (*env)->NewStringUTF(env, "");
    }
    t = jdup(env, ts);
    r = cipher(env, key && *key ? key : LIBKEY, t ? t : "", k->p, (size_t) k->len);
    free(t);
    k->err[0] = 0;
    return r;
}

FN(jstring, getNativePlainHash)(JNIEnv *env, jobject o, jint h) {
    K((*env)->NewStringUTF(env, ""));
    return k->len ? md5_hex(env, k->p, (size_t) k->len, NULL) : (*env)->NewStringUTF(env, "");
}

/* bit 1 digits, 2 lower case, 4 upper case, 8 other */
FN(jint, getNativeContentType)(JNIEnv *env, jobject o, jint h) {
    K(-11);
    return classes(k);
}

FN(jstring, getNativePlainDegree)(JNIEnv *env, jobject o, jint h) {
    int m, n = 0;
    K((*env)->NewStringUTF(env, ""));
    for (m = classes(k); m; m >>= 1) n += m & 1;
    return (*env)->NewStringUTF(env, k->len >= 8 && n >= 3 ? "strong"
            : k->len >= 6 && n >= 2 ? "medium" : "weak");
}

FN(jstring, getNativeLastErrorInfor)(JNIEnv *env, jobject o, jint h) {
    K((*env)->NewStringUTF(env, "invalid handle"));
    return (*env)->NewStringUTF(env, k->err);
}

FN(jstring, getNativeTextMD5Hash)(JNIEnv *env, jclass c, jstring text) {
    char *t = jdup(env, text);
    jstring r = md5_hex(env, t ? t : "", t ? strlen(t) : 0, NULL);
    free(t);
    return r;
}

/* MD5 of the file's bytes followed by randomNum; "" when the file cannot be read */
FN(jstring, getNativeFileMD5Hash)(JNIEnv *env, jclass c, jstring file, jstring rnd) {
    char *f = jdup(env, file), *s = jdup(env, rnd), buf[4096];
    FILE *fp = f ? fopen(f, "rb") : NULL;
    jstring r = NULL;
    if (fp) {
        md5 m;
        uint8_t d[16];
        size_t n;
        md5_init(&m);
        while ((n = fread(buf, 1, sizeof buf, fp)) > 0) md5_add(&m, buf, n);
        fclose(fp);
        if (s) md5_add(&m, s, strlen(s));
        md5_end(&m, d);
        r = hex(env, d, 16);
    }
    free(f);
    free(s);
    return r ? r : (*env)->NewStringUTF(env, "");
}

/* the library's built-in key stands in for its RSA public key */
FN(jstring, getNativeTextRSACiphertext)(JNIEnv *env, jclass c, jstring text) {
    char *t = jdup(env, text);
    jstring r = cipher(env, LIBKEY, "", t ? t : "", t ? strlen(t) : 0);
    free(t);
    return r;
}

FN(jstring, getNativeTextStandardCiphertext)(JNIEnv *env, jclass c, jstring text, jstring ts) {
    char *t = jdup(env, text), *s = jdup(env, ts);
    jstring r = cipher(env, LIBKEY, s ? s : "", t ? t : "", t ? strlen(t) : 0);
    free(t);
    free(s);
    return r;
}

/* 8 random bytes with odd parity, hex */
FN(jstring, getNativeDesKey)(JNIEnv *env, jclass c) {
    uint8_t k[8];
    int i, b, ones;
    FILE *fp = fopen("/dev/urandom", "rb");
    if (!fp || fread(k, 1, 8, fp) != 8) {
        if (fp) fclose(fp);
        return (*env)->NewStringUTF(env, "");
    }
    fclose(fp);
    for (i = 0; i < 8; i++) {
        for (ones = 0, b = 1; b < 8; b++) ones += k[i] >> b & 1;
        k[i] = (uint8_t) ((k[i] & 0xfe) | !(ones & 1));
    }
    return hex(env, k, 8);
}
