#!/usr/bin/env bash
# generate-sources step of pom.xml: unpacks the AARs that maven-dependency-plugin copied into
# target/aar-files (classes into target/classes, res into target/aar/NAME/res), makes the R
# classes with Debian's aapt, and writes Robolectric's test_config.properties.
# Usage: build/android-resources.sh FRAMEWORK_RES_APK
set -e
T=target
mkdir -p $T/classes $T/aar $T/generated-sources/r $T/test-classes/com/android/tools
RES=()
for a in $T/aar-files/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -x 'META-INF/*' -d $T/classes || [ $? -eq 11 ]; fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then RES+=(-S "$d/res"); fi
done
PKGS=$(grep -v '^#' src/main/r-packages.txt | tr '\n' ':' | sed 's/:$//')
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$PKGS" \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I "$1" -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.meituan.phoenix\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
