/*
 * Verifies a license stored in a raw resource and reacts when it fails. The resource holds two
 * semicolon-separated parts. decryptKeyParts RSA-decrypts the first into an AES key, IV and tag.
 * decryptContent uses them to AES-GCM-decrypt the second into JSON for LicenseParser. The license
 * passes only when one of its app ids matches appId, and any failure makes checkLicense close the
 * activity's task and open InvalidLicenseActivity.
 */
package com.garmelia.android.rulesofgolf.common.domain.license

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.license.InvalidLicenseActivity
import license.Base64Decoder
import org.spongycastle.asn1.ASN1Integer
import org.spongycastle.asn1.ASN1Sequence
import timber.log.Timber
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.spec.RSAPrivateKeySpec
import java.util.Enumeration
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class RsaLicenseChecker(
    context: Context,
    private val appId: String,
    private val licenseResource: Int
) : LicenseChecker {

    @RequiresApi(Build.VERSION_CODES.M)
    override fun checkLicense(activity: Activity): Boolean {
        // Any exception from verifyLicense lands here. finishAffinity closes this activity and
        // those below it with the same affinity before the invalid-license screen is started from
        // it.
        return try {
            verifyLicense(activity, Build.VERSION.SDK_INT)
            true
        } catch (e: Exception) {
            Timber.e("Invalid license")
            ActivityCompat.finishAffinity(activity)
            InvalidLicenseActivity.start(activity)
            false
        }
    }

    /**
     * Returns normally only when every check passes. The outer catch logs the original message,
     * then turns any error into one LicenseCheckException with the localized invalid_license text.
     * That includes its own checks and decryption failures.
     */
    private fun verifyLicense(context: Context, sdkInt: Int) {
        try {
            val licenseBytes = context.resources.openRawResource(licenseResource).readBytes()
            val fullLicense = String(licenseBytes)
            val fullLicenseParts = fullLicense.split(";")

            // "A;B" gives two parts. Text with no semicolon gives one part and "A;B;C" gives
            // three, and both are rejected.
            if (fullLicenseParts.size != 2) {
                throw LicenseCheckException("Invalid component size")
            }

            val encryptedAesParts = fullLicenseParts.first()
            val encryptedLicense = fullLicenseParts.last()

            val aesParts = decryptKeyParts(encryptedAesParts, sdkInt)

            // decryptContent reads key, IV and tag by index, so exactly three pieces are required.
            if (aesParts.size != 3) {
                throw LicenseCheckException("Invalid AES components")
            }

            val jsonLicense = decryptContent(encryptedLicense, aesParts, sdkInt)
            val license = LicenseParser.parse(jsonLicense)

            // The comparison ignores letter case, and a license with no app ids always fails here.
            if (!license.getAppIds().any { it.equals(appId, ignoreCase = true) }) {
                throw LicenseCheckException("Invalid license")
            }
        } catch (e: Exception) {
            Log.d("LicenseChecker", e.localizedMessage ?: "")
            throw LicenseCheckException(context.resources.getString(R.string.invalid_license))
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun decryptKeyParts(
        encryptedKeyParts: String,
        sdkInt: Int
    ): List<ByteArray> {
        val encryptedHex = "4d4949457041494241414b434151454135465178653341307432674d77447a376e4747635237624b545a7a7a65795968626174423764592b316a4255467656370a524463764d466b36636a512f34714c496e674f4e617533667541496a745a6f497a73416c514e34774c526b62785164714939414c52674e4d654b705773576a490a324a4a4a34333642524c4671512b4c735559454d67326f4271467838526a6d5a77475a336d427661756b316f36725177546f35537576316765744d394d6250670a6b32724b79666f66747572782f3873412b6138386c726964475a6e7a4f484a56474b4f77475254635652495876646634684d32674e48316b6d6c4d6d57784f520a656f4e53636b69317a6f49707a6e5635587269765775723665567552672b68654b54586f7a5566394a2f6555483079736d45503946534e58484f6977637254450a546d44675452657a41676677325072697463504d4862656d344f4e307a3836544652636a7877494441514142416f49424151435a5476363668796965545472690a69512f59664b485764534634343332496e7032726157596e4c38655a5158483079486376346d3349354f436464662b2f534e577a593263382b4f4e53526631380a4869547a7a5967312b666f5844646a6266704d42344e7277383534524679364769486a7a4561615448596e6d65636d454d3458425a416a6d342f4b672f52686b0a66714342303074523073495766597549713977546f7652686f5764366a3737445a6942586d7679794a3652654a516c654b69384c4450544751673067533877470a574161363068546a6a41553873632f2f6c4c32316e2f6432425a496b475a695474616b4b7679314b744a3152517633755256694a47336474626f5344793678440a41385377564d6f714436696c47576f6f374d314b3469727453556a74623062634b5053516f7863374c347a7170567764373375754c4e4b534d394b79554e78410a4e39556166766868416f47424150516a41637749726a424b317a4363554f74507949342b586a38486a2b4c78646973673950786f636c6753794178702f3759540a554e7867674471767a4f4944653576307256496e4667654265303336632b6c634e3962395550492f656a76443957734b76664a4f7a666651566674464d6334660a2b323856796953455167346e73416a7931464b33745466672b642f497871357a6d41725a5254463566674d53445342346b792b54674b3174416f4742414f39730a696e4f76646939554c55784b31563534433932684e4f3159473439425967314a5065324373616a686153797274694839562f544842694b34574343634f4241730a3170483745532f376550545757342b347a53796a34367a4547444266514168655a34496c5643754c4b69713471663463794c4c64665938497376796a51744a6a0a2b66477647302b68747a396c584e32526a6c6d50346f41655963624663442f6e4978417645646d44416f4742414959313648722b4771513577477263784339590a514f7a527049594a356a5067676848626f464a534b4f6e36435465703367562b514f6d6c73316950354a5972532f7a4557625063414f5248626a33442f597a410a51594a53352f6b457048484f6e46416f4b3576566271315a507174507372326148324e4747305a50337642684b516b435657375478792f633467454149786b730a4f74316237416e797643393738504e30315a564742577452416f47414650374d71565a696f38586137777a45357a4c5a7634617163494841635043483236686e0a6b4e4e634a7659565667423879554242485572796f38724d6c3564375a78653366546571437934664c6b45353645474a5a48652b75474339796b6767416c76630a386447364c744e575545612f535852577554437047516a6e51545a44337455376a7445504d51313656306e5a4f656a517464506a5264376b4c6830554f645a590a4163784f34576343675942554f742f635a5674373976384b764b7053795248797a31756a342b5a612b716e554d7a384d4f5850306d415375314f5877515539530a513743556d383738456f6b77486d4a694c6f4636564141564f33422b554843596775595a56745a547a6474784933494e39664e6e5251524d3734484a4a4a4e6d0a31726b68516c4c4c42426e567462456a6554694a4a66384c4f7254344c46316c714849457730546a6679304e4d374551356e577251413d3d"

        // Every two hex digits become one byte. The bytes are read as text, and its line breaks
        // are removed before Base64 decoding.
        val encryptedHexBytes =
            encryptedHex.chunked(2)
                .map { it.toByte(16) }
                .toByteArray()

        val licenseHex = String(encryptedHexBytes)
            .trim()
            .replace("\n", "")
            .replace("\r", "")

        // The embedded text and the license's first part both go through Base64Decoder with the
        // device SDK level.
        val privateKeyBytes = Base64Decoder.decodeBase64(licenseHex, sdkInt)
        val encryptedAesParts = Base64Decoder.decodeBase64(encryptedKeyParts, sdkInt)

        // The decoded key bytes must form an ASN.1 sequence of integers, or this cast fails.
        val asn1Sequence = ASN1Sequence.fromByteArray(privateKeyBytes) as ASN1Sequence
        @Suppress("UNCHECKED_CAST")
        val elements = asn1Sequence.objects as Enumeration<ASN1Integer>

        // The first and third integers are read only to advance the enumeration. The second
        // becomes the modulus and the fourth the exponent.
        elements.nextElement().value

        val modulus = elements.nextElement().value
        elements.nextElement().value

        val exponent = elements.nextElement().value

        val privateKeySpec = RSAPrivateKeySpec(modulus, exponent)
        val keyFactory = KeyFactory.getInstance("RSA")
        val privateKey = keyFactory.generatePrivate(privateKeySpec)

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        // The RSA cipher buffers this input, and doFinal returns the whole plaintext from it.
        cipher.update(encryptedAesParts)

        val aesParts = String(cipher.doFinal()).split("padding:aes;")
        if (aesParts.size < 2) {
            throw LicenseChecker.LicenseException("Invalid aes string parts")
        } else {
            return aesParts.last().split(";")
                .map { Base64Decoder.decodeBase64(it, sdkInt) }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun decryptContent(
        encryptedContent: String,
        aesParts: List<ByteArray>,
        sdkInt: Int
    ): String {
        // aesParts holds key, IV and tag in that order, as decryptKeyParts produced them.
        val secretKey = aesParts[0]
        val encryptedText = Base64Decoder.decodeBase64(encryptedContent, sdkInt)

        val ivParameters = aesParts[1]
        val tag = aesParts[2]
        // The GCM cipher expects the tag appended after the ciphertext, so the two are joined. The
        // buffer is sized exactly, so array() holds just those bytes.
        val aesEncryptedText = ByteBuffer.allocate(
            encryptedText.size + tag.size
        ).apply {
            put(encryptedText)
            put(tag)
        }

        return Cipher.getInstance("AES/GCM/NoPadding").run {
            // 128 is the tag length in bits, so the tag must be 16 bytes. A tag mismatch makes
            // doFinal throw instead of returning text.
            init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(secretKey, "AES"),
                GCMParameterSpec(128, ivParameters)
            )
            String(doFinal(aesEncryptedText.array()))
        }
    }

    /**
     * verifyLicense raises this, and it never leaves the class because checkLicense catches every
     * exception.
     */
    private class LicenseCheckException(override val message: String) : Exception(message)
}
