#!/bin/bash
# Package Android resources with Debian's aapt (apt-get install -y aapt android-framework-res).
# usage: build-res.sh <project basedir> <build dir (target)> <app package> [more packages that get the app R, a:b:c]
# in : <basedir>/src/main/AndroidManifest.xml, <basedir>/src/main/res, <target>/aar-files/*.aar, <target>/test-aar-files/*.aar
#      (each AAR is extracted to <target>/aars/<group.artifact-version>/, test AARs to <target>/test-aars/)
# out: <target>/generated-sources/r/**/R.java  (app package + every AAR package, from one aapt run)
#      <target>/resources.ap_                   (binary resources + manifest, for Robolectric)
#      <target>/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd); PKG=$3; APP_EXTRA=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "build-res.sh: needs Debian's aapt and $FW: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
mkdir -p "$RES" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# extract each AAR (copied by dependency:copy-dependencies) into its own folder, once per file
extract() { # <dir of .aar files> <dest root>
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f"); touch "$d/.done"
    fi
  done
}
extract "$T/aar-files" "$T/aars"
extract "$T/test-aar-files" "$T/test-aars"
mkdir -p "$T/aars" "$T/test-aars"

# AARs' res/ were compiled for aapt2; copy them to <target>/aar-res/ and rewrite what aapt (1) rejects:
#  - <id name="x"/>                         -> <item type="id" name="x"/>
#  - <attr name="android:foo" format="..."/> inside declare-styleable -> drop format= (aapt1 takes it as a redefinition)
#  - "@id/x" outside values/ -> "@+id/x" (aapt1 fails on forward references)
sanitize() { # <src res> <dest res>
  rm -rf "$2"; mkdir -p "$2"; cp -r "$1"/. "$2"/
  find "$2" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+"[^>]*/>)}{$1$2}g;
    s{(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"([^>]*/>)}{$1$2}g;
  '
  # aapt1 resolves "@id/x" only if x was made earlier: make forward references "@+id/x" (layouts, menus, xml, ...)
  find "$2" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}
args=(-S "$RES")
pkgs=()
while IFS= read -r m; do
  d=$(dirname "$m"); n=$(basename "$d")
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -f "$T/aar-res/$n/.done" ] || [ "$d/.done" -nt "$T/aar-res/$n/.done" ]; then
      sanitize "$d/res" "$T/aar-res/$n/res"; touch "$T/aar-res/$n/.done"
    fi
    args+=(-S "$T/aar-res/$n/res")
  fi
done < <(find "$T/aars" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | sort)
extra=$(printf '%s\n' "${pkgs[@]}" $(echo "$APP_EXTRA" | tr ':' ' ') | sort -u | paste -sd: -)

assets=()
[ -d "$ASSETS" ] && assets=(-A "$ASSETS")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$RES
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "build-res.sh: $(( ${#args[@]} / 2 )) res dirs, $(echo "$extra" | tr ':' '\n' | grep -c .) extra packages -> $T/resources.ap_"
