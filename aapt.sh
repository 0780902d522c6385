set -e
for a in target/aars/*.aar; do n=$(basename "$a" .aar); mkdir -p target/aar/$n; unzip -o -q "$a" -d target/aar/$n; done
for j in target/aar/*/classes.jar; do case $j in */test-*) o=target/test-classes;; *) o=target/classes;; esac; unzip -o -q "$j" -d $o -x "META-INF/*"; done
t=target
mkdir -p $t/generated-sources/r $t/classes/com/android/tools
S=""; P=""
for d in $t/aar/*; do [ -d "$d/res" ] && S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; done
P=${P#:}
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$P"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=beauty.picshop.live.face.sticker.sweet.camera\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/classes/com/android/tools/test_config.properties
