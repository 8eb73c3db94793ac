#!/bin/sh
# Makes the stand-in server's PKCS12 key store (self-signed; SANs = every host in stubs/server/hosts) if missing.
# Usage: stubs/server/make-keystore.sh [out.p12]   (default target/standin.p12, password "standin")
OUT=${1:-target/standin.p12}
[ -f "$OUT" ] && exit 0
DIR=$(dirname "$0")
SAN=$(grep -v '^#' "$DIR/hosts" | tr -s ' \t' '\n' | grep -E '^[a-z]' | sort -u | sed 's/^/dns:/' | paste -sd, -)
mkdir -p "$(dirname "$OUT")"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=standin" \
  -ext "SAN=$SAN" -storetype PKCS12 -keystore "$OUT" -storepass standin -keypass standin -noprompt
