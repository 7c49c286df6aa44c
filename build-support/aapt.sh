#!/bin/bash
# Compile src/main/res (and pack src/main/assets) together with the res/ of every unpacked AAR; write target/aapt/resources.ap_
# and R.java for every AAR package (--extra-packages). Where the tree holds an R.java of its own (the app's and a
# few libraries'), that one is built and aapt's copy is moved aside.
set -euo pipefail
BASE=$1; TGT=$2
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
GEN=$TGT/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN" "$TGT/aapt"
args=(-S "$BASE/src/main/res" -A "$BASE/src/main/assets")
pkgs=()
for d in "$TGT"/aar/main/*/ "$TGT"/aar/test/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$TGT/aapt/resources.ap_" -J "$GEN" --output-text-symbols "$TGT/aapt" \
  --extra-packages "$extra"
for r in $(cd "$GEN" && find . -name R.java); do
  if [ -f "$BASE/src/main/java/$r" ]; then
    mkdir -p "$TGT/aapt/set-aside/$(dirname "$r")"; mv "$GEN/$r" "$TGT/aapt/set-aside/$r"
  fi
done
echo "aapt: $(echo "$extra" | tr ':' '\n' | wc -l) library R classes"
