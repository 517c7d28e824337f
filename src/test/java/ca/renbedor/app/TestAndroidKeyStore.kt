/*
 * Registers a JCA provider named AndroidKeyStore that answers two services: a KeyStore backed by
 * the shared pairs map, and an RSA KeyPairGenerator that writes into that map. A generated pair is
 * therefore visible under the generator's alias to any KeyStore instance from this provider.
 * install must run before code asks for the provider. pairs lives in the object, so entries
 * survive across tests in the same JVM until deleted.
 */
package ca.renbedor.app

import android.security.KeyPairGeneratorSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * Test helper: the device's "AndroidKeyStore", where AndroidSecureStorage keeps its RSA pair, is
 * not part of the host JVM. This provider of that name generates real RSA pairs and keeps them in
 * memory, so the app's own encryption code runs unchanged.
 */
object TestAndroidKeyStore {
    private const val NAME = "AndroidKeyStore"
    /**
     * The only place pairs are kept; nothing clears it except engineDeleteEntry.
     */
    private val pairs = ConcurrentHashMap<String, KeyPair>()

    fun install() {
        // Idempotent, since a second call finds the provider by name and adds nothing. addProvider
        // appends it at the lowest preference, so an unqualified RSA request still goes to an
        // earlier provider, and only requests naming this provider reach RsaGenerator.
        if (Security.getProvider(NAME) == null) Security.addProvider(InMemoryProvider())
    }

    private class InMemoryProvider : Provider(NAME, "1.0", "In-memory AndroidKeyStore for tests") {
        init {
            // JCA creates service classes reflectively from these names, which is why
            // InMemoryKeyStore and RsaGenerator are public with no-argument constructors.
            put("KeyStore.$NAME", InMemoryKeyStore::class.java.name)
            put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
        }
    }

    /** A certificate that only carries the public key, which is all the app reads from it. */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString(): String = "PublicKeyCertificate"
        override fun getPublicKey(): PublicKey = key
    }

    class InMemoryKeyStore : KeyStoreSpi() {
        /**
         * The password is ignored; only the private half is returned, or null when the alias is
         * unknown.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = pairs[alias]?.let { PublicKeyCertificate(it.public) }
        override fun engineGetCreationDate(alias: String): Date? = pairs[alias]?.let { Date() }
        /**
         * Entries can only come from RsaGenerator; importing keys or certificates throws.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            pairs.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(pairs.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = pairs.containsKey(alias)
        override fun engineSize(): Int = pairs.size
        override fun engineIsKeyEntry(alias: String): Boolean = pairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
        /**
         * Loading reads nothing, so KeyStore.load with a null stream succeeds and the contents are
         * just the current map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class RsaGenerator : KeyPairGeneratorSpi() {
        private var alias: String = "default"
        private var keySize: Int = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) {
            keySize = keysize
        }

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            (params as? KeyPairGeneratorSpec)?.let {
                alias = it.keystoreAlias
                keySize = it.keySize
            }
        }

        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(keySize) }.generateKeyPair()
                .also { pairs[alias] = it }
    }
}
