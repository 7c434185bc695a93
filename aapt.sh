#!/bin/bash
# Merges the app's and the libraries' resources with Debian's aapt: R classes for the app and each
# library package, and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")"
gen=target/generated-sources/r; out=target/classes
mkdir -p $gen $out/com/android/tools
args=(); pkgs=()
for a in target/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; unzip -q -o $a -d $d
  if [ -f $d/classes.jar ]; then unzip -q -o $d/classes.jar -d $out -x 'META-INF/*' >/dev/null || [ $? = 11 ]; fi
done
for d in target/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  ${extra:+--extra-packages $extra} -A src/main/assets -A stubs/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen -F target/resources.ap_
cat > $out/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.miravex.wallet
P
# aapt writes a Manifest class for the declared permission; the app holds its own in its sources.
rm -f $gen/com/miravex/wallet/Manifest.java
