/*
 * Keeps string values in a private SharedPreferences file, each encrypted with AES/CBC and saved
 * as hex under the caller's key. The AES key and IV live in the same file, RSA-encrypted with a
 * key pair held in the Android keystore. Construction creates the pair when its alias is missing
 * and creates the AES key and IV when none are stored. Every encrypt or decrypt re-reads the key
 * and IV and RSA-decrypts them again.
 */
package ca.renbedor.app.service.storage

import android.content.Context
import android.content.SharedPreferences
import android.security.KeyPairGeneratorSpec
import android.util.Log
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.util.Calendar
import java.util.Collections
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

class AndroidSecureStorage(private val context: Context) :
    SecureStorage {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)!!
    private val secureRandom = SecureRandom()
    private var keyStore: KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
    /**
     * Recomputed on each read from the hex string in preferences and RSA-decrypted with the
     * private key. Throws IllegalStateException when no key has been stored yet.
     */
    private val aesKey: SecretKeySpec
        get() {
            val encryptedKeyString = sharedPreferences.getString(AES_KEY, null) ?: throw IllegalStateException("AES key not found")
            val encryptedKey = encryptedKeyString.fromHex()
            val rsaDecryptedKey: ByteArray? = decryptRSA(encryptedKey)
            val key = SecretKeySpec(rsaDecryptedKey, "AES")
            rsaDecryptedKey?.clear()
            return key
        }

    private val aesIv: IvParameterSpec
        get() {
            val encryptedIvString = sharedPreferences.getString(AES_IV, null) ?: throw IllegalStateException("IV not found")
            val encryptedIv = encryptedIvString.fromHex()
            val iv: ByteArray? = decryptRSA(encryptedIv)
            return IvParameterSpec(iv)
        }

    private val publicKey: PublicKey
        get() = keyStore.getCertificate(KEY_ALIAS).publicKey

    private val privateKey: PrivateKey
        get() = keyStore.getKey(KEY_ALIAS, null) as PrivateKey

    init {
        try {
            // The keystore must be loaded before its aliases can be read; AndroidKeyStore takes no
            // stream, so null is passed.
            keyStore.load(null)
            val aliases: ArrayList<String> = Collections.list(keyStore.aliases())

            // Without the pair, any stored AES key, IV and values cannot be decrypted, so the
            // whole file is wiped before a new pair is generated.
            if (aliases.contains(KEY_ALIAS)) {
                Log.d(TAG, "Keypair found")
            } else {
                Log.d(TAG, "No alias found, generating key pair")
                sharedPreferences.edit()
                    .clear()
                    .apply()
                purgeKeys()
                generateKeyPair()
            }

            // Only AES_KEY is checked, because the key and IV are created as a pair, either on
            // first run or after the wipe above.
            if (!sharedPreferences.contains(AES_KEY)) {
                generateSymmetricKey()
                generateIv()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Unable to load keystore", e)
            // Rethrowing makes construction fail instead of leaving an instance without usable
            // keys.
            throw RuntimeException(e)
        }
    }

    /**
     * Failures are only logged, so a failed write leaves any earlier value for that key untouched
     * and the caller is not told.
     */
    override fun putString(value: String, key: String) {
        try {
            val valueBytes = value.toByteArray(StandardCharsets.UTF_8)
            val encryptedValue = encryptAES(valueBytes)
            val hexEncryptedValue = encryptedValue?.toHex()
            sharedPreferences.edit().putString(key, hexEncryptedValue).apply()
        } catch (e: Exception) {
            Log.e(TAG, "Unable to save data", e)
        }
    }

    override fun getString(key: String): String? {
        return try {
            val encryptedValue = sharedPreferences.getString(key, null)
            // Missing or blank entries return null without touching the cipher.
            if (encryptedValue.isNullOrBlank()) {
                Log.d(TAG, "No secure data saved for key $key")
                null
            } else {
                val bytes = decryptAES(encryptedValue.fromHex())
                bytes?.let { String(it, StandardCharsets.UTF_8) }
            }
        } catch (e: Exception) {
            // Any hex or decrypt failure drops this entry and returns null. Other entries
            // encrypted the same way stay until they are read.
            Log.e(TAG, "Unable to load saved data, probably caused by a new key pair. Purging data.", e)
            sharedPreferences.edit().remove(key).apply()
            // If the AES key or IV themselves no longer decrypt, they are replaced so that later
            // writes work again. Errors from regeneration are swallowed.
            if (runCatching { aesKey; aesIv }.isFailure) {
                purgeKeys()
                runCatching {
                    generateSymmetricKey()
                    generateIv()
                }
            }
            null
        }
    }

    override fun delete(key: String) {
        sharedPreferences.edit()
            .remove(key)
            .apply()
    }

    /**
     * Also removes the stored AES key and IV, and generates new ones for later reads and writes.
     */
    override fun clear() {
        sharedPreferences.edit()
            .clear()
            .apply()
        // This must come after the clear, or the new key and IV would be removed with everything
        // else.
        generateSymmetricKey()
        generateIv()
    }

    private fun encryptRSA(value: ByteArray): ByteArray? = doRSACipher(value, Cipher.ENCRYPT_MODE, publicKey)

    private fun decryptRSA(encryptedData: ByteArray): ByteArray? = doRSACipher(encryptedData, Cipher.DECRYPT_MODE, privateKey)

    /**
     * PKCS1 padding with a 2048-bit key accepts at most 245 bytes per call (256 minus 11). That is
     * enough for the 32-byte AES key or the 16-byte IV, and the output is 256 bytes.
     */
    private fun doRSACipher(value: ByteArray, mode: Int, key: Key): ByteArray? {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(mode, key)
        return cipher.doFinal(value, 0, value.size)
    }

    private fun encryptAES(value: ByteArray): ByteArray? = doAESCipher(value, Cipher.ENCRYPT_MODE)

    private fun decryptAES(encryptedData: ByteArray): ByteArray? = doAESCipher(encryptedData, Cipher.DECRYPT_MODE)

    /**
     * Each call builds a new Cipher and RSA-decrypts both the key and IV again. PKCS5 padding
     * always adds bytes: a 5-byte value encrypts to 16 bytes, and a 16-byte value to 32.
     */
    private fun doAESCipher(value: ByteArray, mode: Int): ByteArray? {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, aesKey, aesIv)
        return cipher.doFinal(value, 0, value.size)
    }

    /**
     * Generating through the AndroidKeyStore provider stores the pair under KEY_ALIAS, so the
     * returned pair is not kept.
     */
    private fun generateKeyPair() {
        val keyPairGenerator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE)
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, 30)
        val parameterSpec = KeyPairGeneratorSpec.Builder(context)
            .setAlias(KEY_ALIAS)
            .setSubject(X500Principal("CN=App, O=App"))
            .setSerialNumber(BigInteger.ONE)
            .setKeySize(RSA_KEY_SIZE)
            .setStartDate(startDate.time)
            .setEndDate(endDate.time)
            .build()
        keyPairGenerator.initialize(parameterSpec)
        keyPairGenerator.generateKeyPair()
        Log.d(TAG, "Keypair generated")
    }

    /**
     * Creates a 32-byte key and stores only its RSA-encrypted form under AES_KEY. Any failure
     * becomes an IllegalStateException, which init wraps again and getString's recovery swallows.
     */
    private fun generateSymmetricKey() {
        try {
            val kgen = KeyGenerator.getInstance("AES")
            kgen.init(AES_KEY_SIZE)

            val aesKey = kgen.generateKey()
            val aesKeyEncoded = aesKey.encoded!!
            val aesKeyEncrypted = encryptRSA(aesKeyEncoded)
            aesKeyEncoded.clear()
            // saving the encrypted aes key to shared preferences for later use
            sharedPreferences.edit().putString(AES_KEY, aesKeyEncrypted?.toHex()).apply()
        } catch (e: Exception) {
            throw IllegalStateException("Unable to generate symmetric key", e)
        }
    }

    private fun generateIv() {
        try {
            // 16 bytes is the AES block size, which CBC requires for its IV.
            val iv = ByteArray(16)
            secureRandom.nextBytes(iv)
            val ivEncrypted = encryptRSA(iv)
            iv.clear()
            // saving the encrypted iv to shared preferences for later use
            sharedPreferences.edit().putString(AES_IV, ivEncrypted?.toHex()).apply()
        } catch (e: Exception) {
            throw IllegalStateException("Unable to generate initialization vector", e)
        }
    }

    /**
     * Removes only the key and IV. Stored entries remain but no longer decrypt, and getString
     * drops each one when it is next read.
     */
    private fun purgeKeys() {
        sharedPreferences.edit()
            .remove(AES_KEY)
            .remove(AES_IV)
            .apply()
    }

    companion object {
        private val TAG: String = AndroidSecureStorage::class.java.name
        private const val SHARED_PREF_NAME = "SecureStorage"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val RSA_KEY_SIZE = 2048
        private const val AES_KEY_SIZE = 256
        private const val KEY_ALIAS = "BellSDKSecureKey"
        private const val AES_KEY = "BellSDKAesKey"
        private const val AES_IV = "BellSDKAesIv"
    }
}
