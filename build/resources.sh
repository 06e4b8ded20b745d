#!/usr/bin/env bash
# The resource step, run by Maven in generate-sources: puts each unpacked AAR's classes on the
# class path, links the app's and the libraries' resources with Debian's aapt into every R class
# and one resource APK, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/libres"
ress=() packages=()
for file in "$T"/aars/*.aar; do
  name=$(basename "$file" .aar) aar="$T/aars/$name"
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  # androidx.test's AARs serve the tests alone.
  case "$name" in monitor|espresso-idling-resource) dest="$T/test-classes" ;; *) dest="$T/classes" ;; esac
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest"
  [ "$dest" = "$T/classes" ] || continue
  [ -d "$aar/res" ] || continue
  # aapt 1 cannot read three forms that newer tools write: fix them on a copy.
  rm -rf "$T/libres/$name" && cp -r "$aar/res" "$T/libres/$name"
  find "$T/libres/$name" -path '*/values*/*.xml' -exec perl -0pi -e '
    s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
    s{(<declare-styleable.*?</declare-styleable>)}{ (my $s = $1) =~ s{<attr\b[^>]*name="android:[^>]*>}{ (my $a = $&) =~ s/\s+format="[^"]*"//; $a }ge; $s }gse;' {} +
  find "$T/libres/$name" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  ress+=(-S "$T/libres/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${ress[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fentaria.multitimer
PROPS
