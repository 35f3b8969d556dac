#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go into
# target/classes (so javac and Robolectric see them), their resources go to aapt, which writes
# R for the app and for each library package, and the resource apk that Robolectric reads.
set -e
t=target; mkdir -p $t/classes/com/android/tools $t/generated-sources/r
res=""; pkgs=""
for a in $t/aar/*.aar; do
  d=$t/aarx/$(basename $a .aar); rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    res="$res -S $d/res"; pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ --extra-packages ${pkgs#:}
rm -f $t/generated-sources/r/com/dranemex/transaction/Manifest.java  # Manifest.java is in the sources
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" com.dranemex.transaction > $t/classes/com/android/tools/test_config.properties
