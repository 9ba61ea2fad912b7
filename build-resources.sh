#!/bin/sh
# Builds the resource APK that Robolectric reads and takes androidx.test:monitor's classes out of
# its AAR for the tests. $1 is the local Maven repository.
set -e
cd target
rm -rf apk && mkdir -p apk/res/xml test-classes/com/android/tools
cp -r ../src/main/assets apk/assets
aapt="aapt package -f -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk"
# openXmlResourceParser reads binary XML only, and aapt compiles XML only under res/: each XML
# asset is compiled in res/xml/ under a flat name, then put back at its asset path.
xml=$(cd apk/assets && find . -name '*.xml')
flat() { echo x$(echo $1 | tr -c 'a-z0-9\n' _).xml; }
for f in $xml; do cp apk/assets/$f apk/res/xml/$(flat $f); done
$aapt -S apk/res -F apk/xml.apk
for f in $xml; do unzip -p apk/xml.apk res/xml/$(flat $f) > apk/assets/$f; done
$aapt -A apk/assets -F resources.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/resources.apk" \
	"$PWD/../src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
unzip -o -q -p "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar > monitor.jar
