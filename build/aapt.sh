#!/usr/bin/env bash
# Puts each AAR's classes on the class path (main AARs into target/classes, test-only ones into
# target/test-classes) and links the app's resources with the AARs' resources in one aapt run, so
# that R (app and libraries) and target/resources.ap_ share the same ids.
set -e
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-classes $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/classes
  if [[ $aar == $T/aar/test/* ]]; then
    [ -e "$T/aar/main/$name.aar" ] && continue
    out=$T/test-classes
  fi
  dir=$T/aar/x/$name
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  # play-services and androidx only lend classes; their resources clash with the support library's.
  case $name in com.google.*|androidx.*) continue;; esac
  [[ $out == $T/classes ]] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ios.iphone.lockscreen
PROPS
