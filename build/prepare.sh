#!/usr/bin/env bash
# Prepares what Maven can't do by itself for an Android build:
#  1. fetches the AAR libraries (pom profile "aar") and unpacks them under target/aar/;
#     (an AAR still built on the support library is first rewritten to androidx by Android's jetifier);
#  2. merges their classes into target/aar/aar-classes.jar (on the class path through the pom's "aar-classes" profile);
#  3. runs Debian's aapt over the app's and the AARs' resources: R.java for com.valnoza and each AAR's package
#     (target/generated-sources/r) and the resource package that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR=target/aar
mvn -B -q -Paar initialize
rm -rf "$AAR/unpacked" "$AAR/merged" target/generated-sources/r
mkdir -p "$AAR/unpacked" "$AAR/merged" target/generated-sources/r
res_args=()
packages=()
jet_cp=""
for f in "$AAR"/files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$AAR/unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  # An AAR still built on the support library is rewritten to androidx names by Android's jetifier.
  support=0
  [ -f "$dir/classes.jar" ] && ! grep -q 'package="androidx\.' "$dir/AndroidManifest.xml" && support=$(unzip -p "$dir/classes.jar" | grep -a -c 'android/support/v[47]/\|android/support/design/' || true)
  if [ "$support" != 0 ]; then
    if [ -z "$jet_cp" ]; then
      mvn -B -q -f build/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$AAR/jetifier-cp.txt"
      jet_cp=$(cat "$AAR/jetifier-cp.txt")
    fi
    java -cp "$jet_cp" build/jetifier/Jet.java "$f" "$AAR/jetified-$name.aar" >/dev/null
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$AAR/jetified-$name.aar" -d "$dir"
    echo "jetified $name"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$AAR/merged" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
(cd "$AAR/merged" && jar cf ../aar-classes.jar .)
# Libraries built on the support library find their R under its package name (same resources).
packages+=(android.support.v7.appcompat)
extra=$(IFS=:; echo "${packages[*]}")
# The app's assets (e.g. city.json, which the city picker reads) go into the package too.
assets_args=(); if [ -d src/main/assets ]; then assets_args=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK" -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
