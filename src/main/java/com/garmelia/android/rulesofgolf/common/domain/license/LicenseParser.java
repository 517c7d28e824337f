/*
 * Converts license JSON into a License through Gson, which fills every field by reflection except
 * values of type LicenseVersion, and those go to the nested deserializer. parse builds a new Gson
 * on each call, so calls share no state and need no order. Version 1 is the one value that yields
 * a result; any other value stops the parse with LicenseChecker.LicenseException.
 */
package com.garmelia.android.rulesofgolf.common.domain.license;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import app.license.License;
import app.license.License.LicenseVersion;

/**
 * Reads the decrypted license JSON into a License; the version field goes through
 * LicenseVersionDeserializer.
 */
public final class LicenseParser {
   private LicenseParser() {
   }

   /**
    * Throws when the JSON is malformed or carries an unsupported version.
    */
   public static License parse(String json) {
      Gson gson = new GsonBuilder()
            .registerTypeAdapter(LicenseVersion.class, new LicenseVersionDeserializer())
            .create();
      return gson.fromJson(json, License.class);
   }

   /**
    * Gson deserializer that maps the numeric license version to LicenseVersion; only the value 1 is
    * accepted.
    */
   public static final class LicenseVersionDeserializer implements JsonDeserializer {
      @Override
      public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
         if (element != null) {
            // getAsInt also reads a numeric string, so 1 and "1" both give V1, while 2 falls
            // through to the throw below.
            int version = element.getAsInt();
            if (version == 1) {
               return LicenseVersion.V1;
            }
         }

         // A null element or any version other than 1 ends here with the checked LicenseException
         // rather than returning null.
         throw sneakyThrow(new LicenseChecker.LicenseException("Invalid License"));
      }

      // Throws the exception unchanged even though deserialize does not declare it.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         // T is inferred as RuntimeException at the call and the cast is erased, so the compiler
         // accepts the checked exception and it leaves unwrapped; the RuntimeException return type
         // lets the caller write throw, which ends that branch for the compiler.
         throw (T) thrown;
      }
   }
}
